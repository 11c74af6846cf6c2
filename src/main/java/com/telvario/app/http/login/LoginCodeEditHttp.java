/*
 * Asks passport/send-code-modify for a code, carrying a new phone number, the original phone
 * number and smsSign. Each value is set through its own setter, and setParams copies all three
 * into the inherited ajaxParams in that order.
 */
package com.telvario.app.http.login;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class LoginCodeEditHttp extends ParentControllor {

    private String newPhone;
    private String oriPhone;
    private String smsSign;

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setOriPhone(String oriPhone) {
        this.oriPhone = oriPhone;
    }

    public void setSmsSign(String smsSign) {
        this.smsSign = smsSign;
    }

    public LoginCodeEditHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("passport/send-code-modify");
    }

    @Override
    public void setParams() {
        // Nothing here checks the values, so a setter that was never called leaves that entry as
        // null.
        ajaxParams.put("newPhone", newPhone);
        ajaxParams.put("oriPhone", oriPhone);
        ajaxParams.put("smsSign", smsSign);
    }

}
