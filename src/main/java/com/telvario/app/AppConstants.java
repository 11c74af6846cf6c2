package com.telvario.app;

/**
 * Values shared across the app. The addresses are filled in by BaseApplication.onCreate from
 * R.string.server_url.
 */
public class AppConstants {
    // 服务器地址，末尾不带 "/"
    public static String ENV_URL;
    // 接口地址，即 ENV_URL + "/"
    public static String BASE_URL;
    public static String message = "";
}
