/*
 * Deletes one message through user/message/remove. The message id is set through setMessageId and
 * placed into the inherited ajaxParams by setParams. It is the only parameter this request
 * carries.
 */
package com.telvario.app.http.message;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 删除消息
 *
 */
public class DelectMessageHttp extends ParentControllor {

    private String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public DelectMessageHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("user/message/remove");
    }

    @Override
    public void setParams() {
        ajaxParams.put("messageId", messageId);
    }

}
