/*
 * Pages through the member list endpoint with LoadMoreControllor, sending an extra key value set
 * through setKey.
 */
package com.telvario.app.http.user;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.LoadMoreControllor;
import com.telvario.app.net.ApiAddress;

import net.tsz.afinal.http.AjaxParams;

/** 
* 会员列表
*/
public class SeniorMemberListHttp extends LoadMoreControllor {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public SeniorMemberListHttp(IResultHandler handler, String requestCode) {
        super(handler, requestCode);
    }

    @Override
    public void setDomain(AjaxParams params) {
        putDomain(ApiAddress.SeniorMemberList);
    }

    @Override
    public void setParams() {
        // The base class fills ajaxParams first, and key is then added alongside what it put
        // there.
        super.setParams();
        ajaxParams.put("key", key);
    }
}
