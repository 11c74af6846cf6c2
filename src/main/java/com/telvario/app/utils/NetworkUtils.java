/*
 * Reports whether a network is connected and what kind it is. Both checks go through
 * getActiveInfo, which returns null when the connectivity service is missing, when there is no
 * active network and when the network is not yet connected. The string form maps the int result to
 * words.
 */
package com.telvario.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info;
    }

    public static boolean isNetWorkAvailable(Context context) {
        return getActiveInfo(context) != null;
    }

    /**
     * 1 = wifi, 2 = mobile, 3 = other connected network, 0 = no network.
     */
    public static int isNetworkAvailableint(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any connected type other than wifi or mobile, such as ethernet, gives 3.
        return 3;
    }

    /**
     * "wifi", "mobile", "other" or "none".
     */
    public static String isNetworkAvailableStr(Context context) {
        switch (isNetworkAvailableint(context)) {
            case 1:
                return "wifi";
            case 2:
                return "mobile";
            case 3:
                return "other";
            default:
                // Any value outside 1 to 3, which here can only be 0, maps to none.
                return "none";
        }
    }
}
