package com.telvario.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application. Keeps a static instance for code that has no Context of its own, reads
 * the server address from R.string.server_url and starts JPush.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConstants.ENV_URL = getString(R.string.server_url);
        AppConstants.BASE_URL = AppConstants.ENV_URL + "/";
        JPushInterface.init(this);
    }
}
