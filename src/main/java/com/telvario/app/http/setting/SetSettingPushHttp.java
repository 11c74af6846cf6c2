/*
 * Saves push settings through user/setting/save. The status and the alias are kept as strings with
 * public getters and setters, and setParams writes both into the inherited ajaxParams under the
 * keys jpushStatus and jpushAlias.
 */
package com.telvario.app.http.setting;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 推送设置
 *
 */
public class SetSettingPushHttp extends ParentControllor {

    /**
     * The status is held as a String, so whatever text the caller sets is passed on as it is, with
     * no conversion or range check here.
     */
    private String jpushStatus;
    private String jpushAlias;

    public String getJpushStatus() {
        return jpushStatus;
    }

    public void setJpushStatus(String jpushStatus) {
        this.jpushStatus = jpushStatus;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }

    public void setJpushAlias(String jpushAlias) {
        this.jpushAlias = jpushAlias;
    }

    public SetSettingPushHttp(IResultHandler handle, String requestCode) {
        super(handle, requestCode);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("user/setting/save");
    }

    @Override
    public void setParams() {
        ajaxParams.put("jpushStatus", jpushStatus);
        ajaxParams.put("jpushAlias", jpushAlias);
    }

}
