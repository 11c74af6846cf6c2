package com.telvario.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One Toast for the whole app, so a new message replaces the one on screen. Call on the main
 * thread.
 */
public class ToastUtils {
    private static ToastUtils instance;
    private Context context;
    private Toast toast;

    private ToastUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtils getInstance(Context context) {
        // A new application (as each test run has) gets a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    public void show(String msg) {
        if (msg == null) {
            msg = "";
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
