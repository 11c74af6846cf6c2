/*
 * Keeps one SpUtils per application context, wrapping the private SharedPreferences file named by
 * SP_NAME. Its typed getters and setters map to fixed keys through saveString and getString.
 * Writes go through apply(), so a value reads back at once from memory while the disk write
 * happens later. getIMEI derives a value on its first call and afterwards returns the stored one.
 */
package com.telvario.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Session and settings kept in SharedPreferences. Every getter returns "" when nothing is stored.
 */
public class SpUtils {
    /**
     * Renaming the file or any key below leaves values saved under the old name unread.
     */
    private static final String SP_NAME = "telvario";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MEMBER_PHONE = "member_phone";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_ISFIRST = "isfirst";

    private static SpUtils instance;
    private Context context;
    private SharedPreferences sp;

    private SpUtils(Context context) {
        // The application context is held so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.sp = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        // A new application (as each test run has) gets a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private String getString(String key) {
        // Missing keys read as "". Putting null removes a key in SharedPreferences, so such a key
        // also reads back as "".
        return sp.getString(key, "");
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void putToken(String token) {
        saveString(KEY_TOKEN, token);
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public void putUserId(String userId) {
        saveString(KEY_USER_ID, userId);
    }

    public String getMemberPhone() {
        return getString(KEY_MEMBER_PHONE);
    }

    public void putMemberPhone(String phone) {
        saveString(KEY_MEMBER_PHONE, phone);
    }

    public void putIsfirst(String isfirst) {
        saveString(KEY_ISFIRST, isfirst);
    }

    /**
     * 设备标识：首次调用时取 ANDROID_ID，取不到则生成随机 UUID，之后一直用保存的值。
     */
    public String getIMEI() {
        String imei = getString(KEY_IMEI);
        // A stored empty string counts as absent, so the value is derived and saved again.
        if (imei.isEmpty()) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (imei == null || imei.isEmpty()) {
                imei = UUID.randomUUID().toString();
            }
            saveString(KEY_IMEI, imei);
        }
        return imei;
    }
}
