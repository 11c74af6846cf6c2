/*
 * Checks the user in to one activity through the path activity/entry/sign-in. The only parameter
 * is activityId, read from the field when setParams runs; if setActivityId was never called, that
 * field is still null then.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动签到
 *
 */
public class HuodongCheckinHttp extends ParentControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public HuodongCheckinHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/entry/sign-in");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);

    }

}
