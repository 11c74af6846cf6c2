/*
 * Login entry screen. If a token is already stored, it jumps straight to MainActivity and
 * finishes. Otherwise the user types an 11-character phone number and requests an SMS code. The
 * request is signed with an MD5 of the phone and the current time, and a loading dialog shows and
 * the login button stays disabled while it is pending. A reply with code "0" opens
 * VerificationCodeActivity with the phone number. Other buttons open the guest entry and the
 * service agreement or privacy pages in WebviewActivity.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.AppConstants;
import com.telvario.app.R;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.login.LoginCodeHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.CipherUtils;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhoneInformationUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.TimeUtil;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.utils.UIUtil;

/**
 * 登录页面
 */
public class LoginActivity extends Activity implements IResultHandler {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.login_photo)
    EditText loginPhoto;
    @BindView(R.id.btn_touristlogin)
    Button btnTouristlogin;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;

    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_terms)
    TextView loginTerms;
    private int PROTOCOL = 1;
    private int TERMS = 2;

    private LoginCodeHttp loginCodeHttp;

    /**
     * Shown when the code request starts and dismissed in handleResult once any reply arrives.
     */
    private DialogLoading loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout is drawn behind a transparent status bar, which is why
        // the back image gets a top margin below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // finish() does not return, so the rest of onCreate still runs and lays out this screen
        // before it closes.
        if (!SpUtils.getInstance(this).getToken().isEmpty()) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        // Hidden because this screen is where the flow starts.
        viewHeaderBackImg.setVisibility(View.GONE);
        loding = new DialogLoading(this);

        // Pushes the back image down by the status bar height so it sits below the full-screen
        // status bar area.
        int statusBarHeight = PhoneInformationUtils.getStatusBarHeight(this);
        Log.e(TAG, "onCreate: " + statusBarHeight);
        Log.e(TAG, "onCreate: " + UIUtil.px2dip(this, statusBarHeight));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHeaderBackImg.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        viewHeaderBackImg.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.login_photo, R.id.view_header_back_Img, R.id.btn_login, R.id.btn_touristlogin, R.id.login_protocol, R.id.login_terms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_touristlogin:
                // Guest entry starts MainActivity without finishing, so back returns to this
                // screen.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                break;
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.btn_login:
                // Only the length is checked: any 11-character entry passes, while 10 or 12
                // characters show the toast and send nothing.
                if (!loginPhoto.getText().toString().isEmpty() && loginPhoto.getText().toString().length() == 11) {
                    // Disabled to stop repeat taps; handleResult re-enables it on both success and
                    // failure.
                    btnLogin.setClickable(false);
                    loding.showloading();
                    getLoginCode();
                } else {
                    ToastUtils.getInstance(this).show("请输入正确的手机号");
                }

                break;
            case R.id.login_protocol:
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("loadUrl", AppConstants.ENV_URL + "/html/service.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
            case R.id.login_terms:
                Intent termsIntent = new Intent(LoginActivity.this, WebviewActivity.class);
                termsIntent.putExtra("loadUrl", AppConstants.ENV_URL + "/html/privacy.html");
                termsIntent.putExtra("title", "隐私条款");
                startActivity(termsIntent);
                break;
        }
    }

    private void getLoginCode() {
        String phone = loginPhoto.getText().toString();
        // The signed text is "phone=" + phone + "date=" + time with no separator between the
        // parts; the time format comes from TimeUtil.SystemTime2.
        String sign = CipherUtils.md5("phone=" + phone + "date=" + TimeUtil.SystemTime2());
        if (loginCodeHttp == null) {
            loginCodeHttp = new LoginCodeHttp(this, RequestCode.LoginCodeHttp);
        }
        loginCodeHttp.setPhone(loginPhoto.getText().toString());
        loginCodeHttp.setSmsSign(sign);
        loginCodeHttp.post();
    }

    @Override
    public void handleResult(String result, String requestCode) {
        Log.e(TAG, "handleResult: " + result);
        if (requestCode.equals(RequestCode.LoginCodeHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if ("0".equals(baseBean.getCode())) {
                btnLogin.setClickable(true);
                ToastUtils.getInstance(this).show(baseBean.getMsg());
                Intent intent = new Intent(LoginActivity.this, VerificationCodeActivity.class);
                // The phone number travels under the key "photo", which VerificationCodeActivity
                // must read.
                intent.putExtra("photo", loginPhoto.getText().toString());
                startActivity(intent);
            } else {
                btnLogin.setClickable(true);
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }
        if (loding.isshow()) {
            loding.dismiss();
        }
    }
}
