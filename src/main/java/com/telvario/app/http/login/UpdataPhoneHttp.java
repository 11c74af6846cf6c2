/*
 * Changes the account phone number through passport/modi-phone. It takes the same newPhone and
 * oriPhone values as the send-code-modify request, plus messageCode. setParams copies all three
 * from their fields into the inherited ajaxParams, so every setter belongs before that call.
 */
package com.telvario.app.http.login;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 修改手机号
 *
 */
public class UpdataPhoneHttp extends ParentControllor {

    private String newPhone;
    private String oriPhone;
    private String messageCode;

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOriPhone(String oriPhone) {
        this.oriPhone = oriPhone;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public UpdataPhoneHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("passport/modi-phone");
    }

    @Override
    public void setParams() {
        ajaxParams.put("newPhone", newPhone);
        ajaxParams.put("oriPhone", oriPhone);
        ajaxParams.put("messageCode", messageCode);
    }

}
