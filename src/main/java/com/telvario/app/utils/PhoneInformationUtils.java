/*
 * Gathers device and app facts: the status bar height from the system dimen resource, the model,
 * brand and OS release from Build, the screen size in pixels, and the app's own version name and
 * code. The two version getters share getPackageInfo, which turns a failed lookup into null, so
 * they return "" or 0 instead of throwing.
 */
package com.telvario.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device and app facts sent as request headers.
 */
public class PhoneInformationUtils {

    /**
     * Status bar height in px, 0 if the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why only a positive id is
        // looked up.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String getBrandMode() {
        return Build.MODEL;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    /**
     * Screen size in px as "width x height", e.g. "1080x1920".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for only the basic package info, which already includes the version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
