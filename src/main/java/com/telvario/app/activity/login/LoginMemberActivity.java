/*
 * Phone-number entry screen that asks the server to send a login SMS code. onCreate jumps straight
 * to MainActivity when a saved token exists; otherwise it lays the screen out under a transparent
 * status bar. Tapping login checks the number's length, disables the button, shows the loading
 * dialog and posts a signed request through LoginCodeHttp. handleResult, which this activity
 * implements from IResultHandler, receives the reply with its request code. On success it moves to
 * VerificationCodeActivity with the number; on failure it re-enables the button. The two text
 * links open WebviewActivity with a page URL and a title.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.AppConstants;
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
public class LoginMemberActivity extends Activity implements IResultHandler {
    /**
     * The view fields below are filled in by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.login_photo)
    EditText loginPhoto;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_touristlogin)
    Button btnTouristlogin;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_terms)
    TextView loginTerms;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    private int PROTOCOL = 1; //服务协议
    private int TERMS = 2;//隐私条款
    /**
     * Loading dialog shown while a code request is pending; handleResult dismisses it for every
     * reply.
     */
    private DialogLoading loding;
    private final static String TAG = "LoginActivity";
    /**
     * Created on the first request and reused for later taps.
     */
    private LoginCodeHttp loginCodeHttp;
    @Override
    protected void onCreate(Bundle savedInstanceStaten) {
        super.onCreate(savedInstanceStaten);
        // From API 21 the layout is drawn under a transparent status bar, which is why the back
        // icon is pushed down by the bar height further below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = this.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // A non-empty saved token counts as logged in, so this screen is skipped in favour of
        // MainActivity.
        if (!SpUtils.getInstance(LoginMemberActivity.this).getToken().isEmpty()) {
            startActivity(new Intent(LoginMemberActivity.this, MainActivity.class));
            finish();
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The guest button keeps its layout slot and click binding but is hidden; INVISIBLE still
        // reserves its space.
        btnTouristlogin.setVisibility(View.INVISIBLE);
        loding = new DialogLoading(this);
        int statusBarHeight = PhoneInformationUtils.getStatusBarHeight(LoginMemberActivity.this);
        Log.e(TAG, "onCreate: " + statusBarHeight);
        Log.e(TAG, "onCreate: " + UIUtil.px2dip(LoginMemberActivity.this, statusBarHeight));
        // The cast requires the icon's parent in activity_login to be a RelativeLayout. The top
        // margin equals the status bar height in pixels, so a 72 px bar puts the icon 72 px down,
        // clear of the transparent bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHeaderBackImg.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        viewHeaderBackImg.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.login_photo, R.id.btn_login, R.id.btn_touristlogin, R.id.login_protocol, R.id.login_terms,R.id.view_header_back_Img})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.view_header_back_Img://返回
                finish();
                break;
            case R.id.login_photo:
                break;
            case R.id.btn_login://登录
                // Only the length is checked, so any 11 characters pass, such as 13800000000. Ten
                // or twelve characters show the toast and send no request.
                if (loginPhoto.getText().toString().isEmpty() || loginPhoto.getText().toString().length() != 11) {
                    ToastUtils.getInstance(LoginMemberActivity.this).show("请输入正确的手机号");
                    return;
                }
                // Clicking stays disabled until handleResult sees a failed reply, so repeat taps
                // cannot send another request while one is pending; on success the activity
                // finishes instead.
                btnLogin.setClickable(false);
                loding.showloading();
                getLoginCode();
                break;
            case R.id.btn_touristlogin:
                startActivity(new Intent(LoginMemberActivity.this, MainActivity.class));
                break;
            case R.id.login_protocol://协议
                intent = new Intent(LoginMemberActivity.this, WebviewActivity.class);
                intent.putExtra("loadUrl", AppConstants.ENV_URL + "/html/service.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
            case R.id.login_terms://隐私条款
                intent = new Intent(LoginMemberActivity.this, WebviewActivity.class);
                intent.putExtra("loadUrl", AppConstants.ENV_URL + "/html/privacy.html");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
                break;
        }
    }
    /*
    * 获取验证码
    * */
    private void getLoginCode() {
        // The sign is the MD5 of "phone=<number>date=<time>" joined with no separator, with the
        // time taken from TimeUtil.SystemTime2 at the moment of the call.
        String date = TimeUtil.SystemTime2();
        String stringMd5 = CipherUtils.md5("phone=" + loginPhoto.getText().toString() + "date=" + date);
        if (loginCodeHttp == null) {
            loginCodeHttp = new LoginCodeHttp(LoginMemberActivity.this, RequestCode.LoginCodeHttp);
        }
        loginCodeHttp.setPhone(loginPhoto.getText().toString());
        loginCodeHttp.setSmsSign(stringMd5);
        loginCodeHttp.post();

    }

    @Override
    public void handleResult(String json, String code) {
        Log.e(TAG, "handleResult: "+json );
        // Only replies tagged with the code-request code are parsed; other codes skip straight to
        // the dialog dismissal below.
        if (code.equals(RequestCode.LoginCodeHttp)) {
            BaseBean bean = GsonUtils.jsonToBean(json, BaseBean.class);
            // A bean code of "0" means success. The number is passed on under the "photo" extra,
            // and this screen finishes so that back does not return to it.
            if ("0".equals(bean.getCode())) {
                ToastUtils.getInstance(LoginMemberActivity.this).show(bean.getMsg());
                Intent intent = new Intent(LoginMemberActivity.this, VerificationCodeActivity.class);
                intent.putExtra("photo", loginPhoto.getText().toString());
                startActivity(intent);
                finish();
            } else {
                btnLogin.setClickable(true);
                ToastUtils.getInstance(LoginMemberActivity.this).show(bean.getMsg());
            }
        }
        // Runs for every reply, whether or not its code matched.
        if (loding.isshow()) {
            loding.dismiss();
        }
    }
}
