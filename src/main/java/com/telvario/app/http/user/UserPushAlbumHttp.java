/*
 * Uploads one album image file to the pushAlbum endpoint: setImg takes the local path, and
 * setParams attaches that file to ajaxParams under the key img.
 */
package com.telvario.app.http.user;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;
import com.telvario.app.net.ApiAddress;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 * 上传相册图片
 */
public class UserPushAlbumHttp extends ParentControllor {
	
	private String img; //专辑

	public void setImg(String img) {
		this.img = img;
	}
	
	public UserPushAlbumHttp(IResultHandler handler, String requestCode) {
		super(handler, requestCode);
	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain(ApiAddress.pushAlbum);
	}

	@Override
	public void setParams() {
		// setImg must be called first, because new File(null) throws a NullPointerException that
		// this catch does not handle. A missing file only prints a stack trace and leaves img out.
		try {
			ajaxParams.put("img", new File(img));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

}
