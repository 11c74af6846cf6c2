/*
 * Sends the user's edited profile to the UserEdit endpoint. Callers fill any of seventeen string
 * fields through the setters. setParams then names the endpoint, and setDomain copies each text
 * field into the given AjaxParams under its own key and marks the request as multipart/form-data.
 * The photo field differs from the rest: it holds a local file path and is sent as a file, not as
 * text.
 */
package com.telvario.app.http.user;

import android.util.Log;

import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.ParentControllor;
import com.telvario.app.net.ApiAddress;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/** 
* 编辑个人信息
*/
public class UserEditHttp extends ParentControllor {

    /**
     * This is a local file path, which setDomain opens as a File for upload.
     */
    private String userPhoto;  //头像
    private String responsible; //负责范围
    private String albums; //专辑
    private String bgImg; //背景图
    private String birthday;
    private String bloodType;
    private String city;
    private String college;
    private String constellation;
    private String corpJob;
    private String corpName;
    private String corpTrade;
    private String gender;
    private String realName;
    private String resume;
    private String signature;
    /**
     * Fields whose setter was never called stay null and are still passed to params.put in
     * setDomain.
     */
    private String tags;
    

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCorpJob(String corpJob) {
        this.corpJob = corpJob;
    }

    public void setCorpTrade(String corpTrade) {
        this.corpTrade = corpTrade;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public UserEditHttp(IResultHandler handler, String requestCode) {
        super(handler, requestCode);
    }

    @Override
    public void setParams() {
        putDomain(ApiAddress.UserEdit);
    }

    @Override
    public void setDomain(AjaxParams params) {
    	// The header is set on finalHttp, the client object, rather than on the params being
    	// filled here.
    	finalHttp.addHeader("Content-Type", "multipart/form-data");
        // Each text field goes under a key equal to its field name, whether or not its setter was
        // called.
        params.put("albums", albums);//专辑
        params.put("bgImg", bgImg);//背景图
        params.put("birthday", birthday);//生日
        params.put("bloodType", bloodType);//血型
        params.put("city" , city);//地区
        params.put("college", college);//毕业院校
        params.put("constellation" , constellation);//星座
        params.put("corpJob", corpJob);//职位
        params.put("corpName", corpName);//公司名称
        params.put("corpTrade", corpTrade);//行业
        params.put("gender", gender);//性别
        params.put("realName", realName);//真实姓名
        params.put("resume", resume);//个人简历
        params.put("signature", signature);//个性签名
        params.put("tags", tags);//标签
        params.put("responsible", responsible);//邀请人
        // Logs the photo path at error level under the tag userPhoto, including when it is null.
        Log.e("userPhoto", "setDomain: "+userPhoto);
        // Without a photo path (setUserPhoto not called) or with one that is no file, the photo is
        // left out; with a file the request goes as multipart.
        try {
			if (userPhoto != null) {
				params.put("userPhoto", new File(userPhoto));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    }

}
