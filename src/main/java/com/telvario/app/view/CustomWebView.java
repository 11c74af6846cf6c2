/*
 * Configures WebSettings once, in the XML inflation constructor. A wide viewport together with
 * overview mode zooms pages out to the view's width, and UTF-8 applies only to pages that declare
 * no encoding.
 */
package com.telvario.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 打开服务协议、隐私政策、关于我们等页面的 WebView：开启 JavaScript 和 DOM 存储，页面按屏幕宽度显示。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
