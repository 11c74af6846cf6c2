/*
 * Sends requests to the controller's URL unchanged; setDomain and setParams are both empty, so
 * only shared headers and login fields go out.
 */
package com.telvario.app.http;

import net.tsz.afinal.http.AjaxParams;

public class GeneralHttp extends ParentControllor {

	public GeneralHttp(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

	}

	@Override
	public void setParams() {

	}

}
