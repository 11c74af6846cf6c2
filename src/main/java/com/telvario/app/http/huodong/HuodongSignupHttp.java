/*
 * Signs the user up for one activity at activity/entry/sign-up. It carries just activityId, which
 * setParams copies from the field into the inherited ajaxParams, so the id must be set before that
 * call.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动报名
 *
 */
public class HuodongSignupHttp extends ParentControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public HuodongSignupHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/entry/sign-up");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);

    }

}
