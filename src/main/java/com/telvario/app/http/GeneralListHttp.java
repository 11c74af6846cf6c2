/*
 * Sends paged requests to the controller's URL; setParams only passes through the inherited pi and
 * size parameters.
 */
package com.telvario.app.http;

import net.tsz.afinal.http.AjaxParams;

public class GeneralListHttp extends LoadMoreControllor {

	public GeneralListHttp(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {
	}

	@Override
	public void setParams() {
		super.setParams();
	}

}
