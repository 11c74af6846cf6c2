/*
 * Fetches the wines of one activity from activity/wine/list, with the activity id as the only
 * parameter. setParams copies the field's current value, so a later setActivityId call does not
 * change entries already added.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动葡萄酒列表
 *
 */
public class WineSelectionHttp extends ParentControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public WineSelectionHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/wine/list");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);

    }

}
