/*
 * Adds page-based paging on top of ParentControllor. It keeps a 1-based page number and a page
 * size of 10, and setParams sends them as pi and size. Each of its four request methods first
 * checks the network type. It then resets or advances the page and posts, or it shows a toast
 * instead of sending.
 */
package com.telvario.app.http;

import com.telvario.app.BaseApplication;
import com.telvario.app.utils.NetworkUtils;
import com.telvario.app.utils.ToastUtils;

/* 
 * 类说明 分页加载
 */
public abstract class LoadMoreControllor extends ParentControllor {

	public LoadMoreControllor(IResultHandler resultHandler, String requestCode) {
		super(resultHandler, requestCode);
	}

	public LoadMoreControllor(IResultHandler resultHandler, String requestCode,
                              String url) {
		super(resultHandler, requestCode, url);
	}

	private int pageNo = 1;
	private int pageSize = 10;


	public void requestFirst() {
		if (netUsable()) {
			pageNo = 1;
			post();
		} else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	/**
	 * Same as requestFirst but sets the page size to 18. That size stays for every later request
	 * on this instance, including requestFirst and requestMore.
	 */
	public void requestFirst2() {
		pageSize = 18 ;
		if (netUsable()) {
			pageNo = 1;
			post();
		} else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}


	public void requestMore() {
		if (netUsable()) {
			// The page advances before sending and steps back if the request fails, so the next
			// requestMore asks for the same page again.
			pageNo++;
			post();
		} else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	public void requestMore2() {
		pageSize = 18 ;
		if (netUsable()) {
			pageNo++;
			post();
		} else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	// network types 1, 2 and 3 count as usable
	private boolean netUsable() {
		int avaliable = NetworkUtils
				.isNetworkAvailableint(BaseApplication.getInstance());
		if (avaliable == 1
				|| avaliable == 2
				|| avaliable == 3) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void requestFailed() {
		// The page never drops below 1, so a failed first page still sends pi=1 next time.
		if (pageNo > 1) {
			pageNo--;
		}
	}

	public void setParams() {
		ajaxParams.put("pi", pageNo + "");
		ajaxParams.put("size", pageSize + "");
	};
}
