/*
 * Fetches a user's brief profile: setParams names the UserBrief endpoint through putDomain, and
 * setDomain writes userId into the parameter set it is handed.
 */
package com.telvario.app.http.user;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;
import com.telvario.app.net.ApiAddress;

import net.tsz.afinal.http.AjaxParams;

/** 
* 获取用户简介
*/
public class UserBriefHttp extends ParentControllor {
    private String userId;

    /**
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserBriefHttp(IResultHandler handler, String requestCode) {
        super(handler, requestCode);
    }

    @Override
    public void setParams() {
        putDomain(ApiAddress.UserBrief);
    }

    @Override
    public void setDomain(AjaxParams params) {
        // userId is sent as setUserId left it, and it stays null if that setter was never called.
        params.put("userId", userId);
    }

}
