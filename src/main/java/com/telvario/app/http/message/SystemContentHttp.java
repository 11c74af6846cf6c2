/*
 * Fetches the content of one system message from user/message/detail. Like the delete request, it
 * carries only messageId, which is copied from the field into the inherited ajaxParams when
 * setParams runs.
 */
package com.telvario.app.http.message;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 查看系统内容消息
 */
public class SystemContentHttp extends ParentControllor {

    private String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public SystemContentHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("user/message/detail");
    }

    @Override
    public void setParams() {
        ajaxParams.put("messageId", messageId);
    }

}
