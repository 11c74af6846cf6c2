/*
 * Sends requests to the controller's URL, by default AppConstants.BASE_URL, and adds no path or
 * parameters of its own.
 */
package com.telvario.app.http;

import net.tsz.afinal.http.AjaxParams;

public class DictionaryHttp extends ParentControllor {

	public DictionaryHttp(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {
	}

	@Override
	public void setParams() {

	}

}
