/*
 * Adds a comment to an activity by naming the path activity/comment/create through putDomain. The
 * activity id and the comment text come in through the setters, and setParams copies both into the
 * inherited ajaxParams, so both setters belong before that call.
 */
package com.telvario.app.http.huodong;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 添加评论
 *
 */
public class CommentAddHttp extends ParentControllor {

    private String activityId;
    private String content;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentAddHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("activity/comment/create");
    }

    @Override
    public void setParams() {
        ajaxParams.put("activityId", activityId);
        ajaxParams.put("content", content);
    }

}
