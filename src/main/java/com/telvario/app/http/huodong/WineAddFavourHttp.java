/*
 * Marks wines of an activity as liked through activity/wine/to-favour. Two strings travel with it,
 * the activity id and activityWineIds. The second is passed unchanged as a single value, so any
 * joining of several ids into it is up to the caller.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 添加喜欢的酒
 *
 */
public class WineAddFavourHttp extends ParentControllor {

    private String activityId;
    private String activityWineIds;

    public void setActivityWineIds(String activityWineIds) {
        this.activityWineIds = activityWineIds;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public WineAddFavourHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/wine/to-favour");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);
        ajaxParams.put("activityWineIds", activityWineIds);
    }

}
