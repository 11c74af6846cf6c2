package com.telvario.app.utils;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.telvario.app.activity.login.LoginActivity;

/**
 * Ends the session when the server says the token is missing or expired, and goes back to login.
 */
public class ToLoginUtils {

    public static void toLogin(Activity activity) {
        // Same clean-up as the logout in SettingActivity; the token must be cleared, or
        // LoginActivity jumps straight back to MainActivity.
        SpUtils.getInstance(activity).putUserId("");
        SpUtils.getInstance(activity).putToken("");
        SpUtils.getInstance(activity).putMemberPhone("");
        JPushInterface.deleteAlias(activity, 0);

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
