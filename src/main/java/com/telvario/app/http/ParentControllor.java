/*
 * Base for the app's request objects. Each one holds a FinalHttp client, a reused AjaxParams set,
 * a target URL and a result handler, and sends through post or get. Every send runs the same steps
 * in order: add headers, let the subclass extend the URL (setDomain) and fill parameters
 * (setParams), create the callback if absent, then dispatch. The callback passes the body and
 * requestCode to the handler. On failure it calls requestFailed first and then passes "error".
 */
package com.telvario.app.http;

import android.content.Context;
import android.util.Log;

import com.telvario.app.AppConstants;
import com.telvario.app.BaseApplication;
import com.telvario.app.utils.NetworkUtils;
import com.telvario.app.utils.PhoneInformationUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.ToastUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public abstract class ParentControllor {

	public FinalHttp finalHttp;
	public static String versionName;
	public Context mContext;
	public String memberName;
	public String safeCode;
	public AjaxCallBack<String> ajaxCallBack;
	public String url;
	public AjaxParams ajaxParams;
	public IResultHandler resultHandler;
	public String requestCode;

	public ParentControllor(IResultHandler resultHandler,
                            String requestCode) {

		
		finalHttp = new FinalHttp();
		finalHttp.configTimeout(12000);
		finalHttp.configCharset("UTF-8");
		finalHttp.configUserAgent("");
		ajaxParams = new AjaxParams();
		// Subclasses append their path to this with putDomain inside setDomain.
		url = AppConstants.BASE_URL ;
		this.resultHandler = resultHandler;
		this.requestCode = requestCode;
	}

	public ParentControllor(IResultHandler resultHandler,
                            String requestCode, String url) {
		finalHttp = new FinalHttp();
		finalHttp.configTimeout(12000);
		finalHttp.configCharset("UTF-8");
		finalHttp.configUserAgent("");
		ajaxParams = new AjaxParams();
		this.url = url;
		this.resultHandler = resultHandler;
		this.requestCode = requestCode;
	}

	public void setURl(String url){
		this.url = url ;
	}
	public abstract void setDomain(AjaxParams ajaxParams);

	public abstract void setParams();

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * One callback serves every send of this instance. It reads resultHandler and requestCode when
	 * it fires, so later changes to those fields still apply.
	 */
	public void initCallback() {
		ajaxCallBack = new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				if (resultHandler != null) {
					try {
						resultHandler.handleResult(t, requestCode);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// This runs before the handler sees "error", so LoadMoreControllor has already
				// stepped its page back when the handler reacts.
				requestFailed();
				if (resultHandler != null) {
					try {
						Log.e("this", " ," + "错误信息是：" + requestCode);
						resultHandler.handleResult("error", requestCode);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("this", e.toString() + "---Exception");
					}
				}
				Log.e("this", "错误码是：" + errorNo + " ," + "错误信息是：" + strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public boolean isProgress() {
				return super.isProgress();
			}

			@Override
			public AjaxCallBack<String> progress(boolean progress,
					int rate) {
				return super.progress(progress, rate);
			}
		};

	}

	/**
	 * Runs on a failed send, before the handler gets "error".
	 */
	protected void requestFailed() {
	}

	public void setUserInfo(Context context) {
		putLogininfo();
	}

	/**
	 * Each field is added only when non-null and non-empty. Both come from the public fields,
	 * which callers set before this runs.
	 */
	public void putLogininfo() {
		if (!(memberName == null || memberName.equals(""))) {
			ajaxParams.put("member_name", memberName);
		}
		if (!(safeCode == null || safeCode.equals(""))) {
			ajaxParams.put("safecode", safeCode);
		}
	}

	/**
	 * Runs on every send, so the st header carries that send's current time and the token is
	 * re-read from storage each time.
	 */
	private void setAndroidVesrionInfoHeader() {
		Log.e("token", "setAndroidVesrionInfoHeader");
		String token = SpUtils.getInstance(BaseApplication.getInstance()).getToken();
		finalHttp.addHeader("x-auth-token", token);
		finalHttp.addHeader("client", "android");
		finalHttp.addHeader("dModel", PhoneInformationUtils.getBrandMode());
		finalHttp.addHeader("dBrand", PhoneInformationUtils.getBrandName());
		finalHttp.addHeader("screen", PhoneInformationUtils.getScreenSize(BaseApplication.getInstance()) + "");
		finalHttp.addHeader("networkType", NetworkUtils.isNetworkAvailableStr(BaseApplication.getInstance()));
		finalHttp.addHeader("uuid", SpUtils.getInstance(BaseApplication.getInstance()).getIMEI());
		finalHttp.addHeader("st", System.currentTimeMillis()+"");
		finalHttp.addHeader("re", "android");
		finalHttp.addHeader("clientVersion", PhoneInformationUtils.getVersionName(BaseApplication.getInstance()));
		finalHttp.addHeader("build", PhoneInformationUtils.getVersionCode(BaseApplication.getInstance()) + "");
		finalHttp.addHeader("osVersion", PhoneInformationUtils.getOSVersion());
	}

	/**
	 * setDomain and setParams must run before dispatch so the URL and parameters are complete.
	 * setRequestData must run so ajaxCallBack is not null.
	 */
	public void post() {
		setAndroidVesrionInfoHeader();
		setDomain(ajaxParams);
		setParams();
		setRequestData();
		finalHttp.post(url, ajaxParams, ajaxCallBack);
		// The check runs after dispatch, so the request is sent anyway and the toast only warns
		// the user.
		if (!NetworkUtils.isNetWorkAvailable(BaseApplication.getInstance())) {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
		Log.e("this", url + "?" + ajaxParams.toString() + "---post");
	}

	/**
	 * Like post, but it also sends the stored token in double quotes as the
	 * ADVISOR_SESSION_LOGINKEY cookie, and sessionId as JSESSIONID.
	 */
	public void post(String sessionId) {
		setAndroidVesrionInfoHeader();
		setDomain(ajaxParams);
		setParams();
		setRequestData();
		String MY_SESSION_TICKET = "\""+ SpUtils.getInstance(BaseApplication.getInstance()).getToken() + "\"";
		finalHttp.addHeader("Cookie", "ADVISOR_SESSION_LOGINKEY=" + MY_SESSION_TICKET);
		finalHttp.addHeader("Cookie", "JSESSIONID=" + sessionId);

		finalHttp.post(url, ajaxParams, ajaxCallBack);
		if (!NetworkUtils.isNetWorkAvailable(BaseApplication.getInstance())) {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
		Log.e("this", ajaxParams.toString() + "---post");
	}

	/**
	 * GET variant with the quoted token cookie but no session cookie.
	 */
	public void get() {
		setAndroidVesrionInfoHeader();
		setDomain(ajaxParams);
		setParams();
		setRequestData();
		String MY_SESSION_TICKET ="\""+SpUtils.getInstance(BaseApplication.getInstance()).getToken()+"\"";;
		finalHttp.addHeader("Cookie", "ADVISOR_SESSION_LOGINKEY=" + MY_SESSION_TICKET);

		finalHttp.get(url, ajaxParams, ajaxCallBack);
		if (!NetworkUtils.isNetWorkAvailable(BaseApplication.getInstance())) {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	private void setRequestData() {
		if (ajaxCallBack == null) {
			initCallback();
		}
	}

	/**
	 * Uses a substring check, so a repeat send does not stack the path. For example,
	 * "passport/role/check" is appended on the first post and skipped on the next.
	 */
	public void putDomain(String domain) {
		if (!url.contains(domain)) {
			url += domain;
		}
	}

	/**
	 * Clears the client, parameters, callback, handler and context, so this instance must not send
	 * again afterwards.
	 */
	public void destroyHttp() {
		try {
			this.finalHttp = null;
			ajaxParams = null;
			ajaxCallBack = null;
			resultHandler = null;
			mContext = null;
		} catch (Exception e) {
		}
	}
}
