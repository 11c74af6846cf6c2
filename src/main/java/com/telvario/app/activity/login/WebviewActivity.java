/*
 * Shows a page whose URL and header title arrive in the "loadUrl" and "title" intent extras.
 * loadUrl installs a chrome client that drives the progress bar. It also installs a view client
 * that decides, link by link, whether to hand a URL to another app or load it in this view, then
 * loads the starting URL. The back icon finishes the activity.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.AppConstants;
import com.telvario.app.R;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.view.CustomWebView;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends Activity {
    @BindView(R.id.activity_custom_myProgressBar)
    ProgressBar bar;

    @BindView(R.id.activity_customwebview)
    CustomWebView mWebView;


    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    /**
     * Both are read once in onCreate; a missing extra leaves them null.
     */
    private String title;
    private String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        StatusBarUtils.setWindowStatusBarColor(WebviewActivity.this, R.color.white);
        ButterKnife.bind(this);
        loadUrl = getIntent().getStringExtra("loadUrl");
        title = getIntent().getStringExtra("title");
        viewHeaderTitleTx.setText(title);
        loadUrl();
    }

    /*
     * 加载Url
     * */
    private void loadUrl() {
        // Progress from 0 to 99 shows and fills the bar, and 100 hides it.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    super.onProgressChanged(view,newProgress);
                } else {
                    // Showing the bar again only when it is hidden lets a later navigation bring
                    // it back after an earlier page reached 100.
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                    onProgressChanged(view,newProgress);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This Referer map is sent only with the tenpay load below; the other view.loadUrl
                // calls send no extra headers.
                Map<String, String> map = new HashMap<>();
                map.put("Referer", AppConstants.ENV_URL);
                // alipays: links go to another app through ACTION_VIEW. If no app can start,
                // returning false lets the WebView handle the URL itself.
                if (url.startsWith("alipays:")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebviewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
                // tel: opens the dialer with the number filled in rather than placing a call; with
                // no dialer the exception is caught and the page stays.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 手机上没有能打开它的应用：留在本页
                    }
                    return true;
                }

                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 手机上没有能打开它的应用：留在本页
                    }
                    return true;
                }

                // A tenpay URL is loaded in this same view with the Referer header set to ENV_URL.
                if (url.contains("wx.tenpay.com")) {//跳转第三方支付
                    map.put("Referer", AppConstants.ENV_URL);
                    view.loadUrl(url, map);
                    return true;
                }
                if (url.contains("weixin://wap")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));  //url为你要链接的地址
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 手机上没有能打开它的应用：留在本页
                    }
                    return true;
                }
                // Every other URL loads in this same view, keeping navigation inside the activity;
                // returning true tells the WebView the load has been taken over.
                view.loadUrl(url);
                return true;
            }

        });

        // Loaded only after both clients are set, so the first page already reports progress and
        // has its links routed.
        mWebView.loadUrl(loadUrl);
    }


    @OnClick({R.id.view_header_back_Img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

}
