/*
 * Posts a role check to the base URL plus passport/role/check, sending the role key given through
 * setRoleKey.
 */
package com.telvario.app.http;

import net.tsz.afinal.http.AjaxParams;

public class PermissionHttp extends ParentControllor {
	public String getRoleKey() {
		return roleKey;
	}

	public void setRoleKey(String roleKey) {
		this.roleKey = roleKey;
	}

	private String roleKey;

	public PermissionHttp(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {
		putDomain("passport/role/check");
	}

	@Override
	public void setParams() {
		// roleKey is read at send time, so set it before calling post or get.
		ajaxParams.put("roleKey", roleKey);
	}

}
