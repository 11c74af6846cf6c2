/*
 * Logs in through passport/quick-login with a user name and a message code. The two values are set
 * separately, and setParams writes both into the inherited ajaxParams. An unset value stays null,
 * because nothing here checks for it.
 */
package com.telvario.app.http.login;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 登录
 *
 */
public class LoginHttp extends ParentControllor {

    private String username;
    private String messageCode;

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LoginHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("passport/quick-login");
    }

    @Override
    public void setParams() {
        ajaxParams.put("username", username);
        ajaxParams.put("messageCode", messageCode);
    }

}
