/*
 * Sends requests to the controller's URL with one userId parameter and no extra path.
 */
package com.telvario.app.http;

import net.tsz.afinal.http.AjaxParams;

public class GeneralIdHttp extends ParentControllor {

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public GeneralIdHttp(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	private String userId ;

	@Override
	public void setDomain(AjaxParams ajaxParams) {

	}

	@Override
	public void setParams() {
		// The value is read only at send time, so setUserId has to run before post or get to take
		// effect.
		ajaxParams.put("userId", userId);
	}

}
