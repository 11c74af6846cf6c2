/*
 * Receives each response body, or "error" on failure, with its request code.
 */
package com.telvario.app.http;

import org.json.JSONException;

public interface IResultHandler {
	public void handleResult(String result, String requestCode)
			throws JSONException;
}
