/*
 * Asks passport/send-code-login for a code, with two parameters: the phone number and smsSign.
 * Both are set through setters before setParams copies them into the inherited ajaxParams. The
 * same smsSign key also appears in the code request for changing the phone.
 */
package com.telvario.app.http.login;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 获取验证码
 *
 */
public class LoginCodeHttp extends ParentControllor {

    private String phone;
    private String smsSign;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsSign(String smsSign) {
        this.smsSign = smsSign;
    }

    public LoginCodeHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("passport/send-code-login");
    }

    @Override
    public void setParams() {
        ajaxParams.put("phone", phone);
        ajaxParams.put("smsSign", smsSign);
    }

}
