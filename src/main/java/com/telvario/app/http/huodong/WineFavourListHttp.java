/*
 * Fetches the liked wines of one activity from activity/wine/list-favour. setDomain passes that
 * path to putDomain, and setParams adds the activity id, which should be set beforehand through
 * setActivityId.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 喜欢的葡萄酒列表
 *
 */
public class WineFavourListHttp extends ParentControllor {

    private String activityId;
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public WineFavourListHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/wine/list-favour");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);
    }
}
