/*
 * Asks activity/comment/list for the comments of one activity. It extends LoadMoreControllor
 * rather than ParentControllor, and its setParams first runs the base class setup and then adds
 * the activity id to the same ajaxParams.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动评论列表
 *
 */
public class CommentlListHttp extends LoadMoreControllor {

    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public CommentlListHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/comment/list");
    }

    @Override
    public void setParams() {
        super.setParams();
        ajaxParams.put("activityId", activityId);
    }

}
