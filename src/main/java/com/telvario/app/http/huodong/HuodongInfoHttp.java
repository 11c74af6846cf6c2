/*
 * Holds the id of one activity for an activity detail request. When setParams runs, it writes that
 * id into the inherited ajaxParams under the key activityId, so setActivityId belongs before that
 * call.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动详情
 *
 */
public class HuodongInfoHttp extends ParentControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public HuodongInfoHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);

    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
    }

}
