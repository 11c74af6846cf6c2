/*
 * Lists the people signed in at one activity through activity/entry/list-signed. Because it is
 * built on LoadMoreControllor, setParams first runs the base setup and then adds activityId to the
 * same ajaxParams.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动已签到人员列表
 *
 */
public class HuodongRegisteredHttp extends LoadMoreControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public HuodongRegisteredHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/entry/list-signed");
    }

    @Override
    public void setParams() {
        super.setParams();
        ajaxParams.put("activityId", activityId);

    }

}
