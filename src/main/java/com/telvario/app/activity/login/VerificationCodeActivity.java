/*
 * Screen where the user types the SMS code sent to the number passed in the "photo" extra.
 * onCreate starts a 60-second countdown that locks the resend text, and the code view's completion
 * callback posts a LoginHttp request with the code and the number. handleResult tells the two
 * reply types apart by request code. A successful resend restarts the countdown. A successful
 * login stores the user id, token and phone in SpUtils, opens MainActivity and sets the push
 * alias. The timer is cancelled in onDestroy.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.telvario.app.R;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.login.LoginCodeHttp;
import com.telvario.app.http.login.LoginHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.CipherUtils;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.TimeUtil;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.VerifyCodeView;

import org.json.JSONException;

/*
 * 验证码活动
 * */
public class VerificationCodeActivity extends Activity implements IResultHandler {
    private static final String TAG = "VerificationCodeActivit";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.verify_photo)
    TextView verifyPhoto;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.verify_time)
    TextView verifyTime;
    /**
     * Number handed over by LoginMemberActivity, sent as the login username and used again to sign
     * resend requests.
     */
    private String photo;
    /**
     * One timer serves the whole screen; start() is called on it again after each successful
     * resend.
     */
    private TimeCount time;
    private LoginCodeHttp loginCodeHttp;
    private LoginHttp loginHttp;
    private DialogLoading loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifycode);
        ButterKnife.bind(this);
        loding = new DialogLoading(this);
        StatusBarUtils.setWindowStatusBarColor(VerificationCodeActivity.this, R.color.white);
        photo=getIntent().getStringExtra("photo");
        verifyPhoto.setText("验证码已发送至："+photo);
        // Runs for 60 000 ms with 1 000 ms ticks; onTick locks the resend text and onFinish
        // unlocks it.
        time = new TimeCount(60*1000, 1000);//构造CountDownTimer对象
        time.start();
        // inputComplete fires when the code view reports its input complete; invalidContent does
        // nothing here.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void invalidContent() {

            }

            @Override
            public void inputComplete() { //请求登录
                // The dialog stays up until handleResult dismisses it.
                loding.showloading();
                getLogin();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep updating
        // verifyTime after the screen is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.view_header_back_Img, R.id.verify_photo, R.id.verify_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            // Reachable only after onFinish, because onTick makes the text unclickable during the
            // countdown.
            case R.id.verify_time://重新获取验证码
                getLoginCode();
                loding.showloading();
                break;
        }
    }
    /*
    * 登录请求
    * */

    private void getLogin() {
        if (loginHttp == null) {
            loginHttp = new LoginHttp(VerificationCodeActivity.this, RequestCode.LoginHttp);
        }
        // getEditContent supplies the entered code, and the number from the intent goes in as the
        // username.
        loginHttp.setMessageCode(verifyCodeView.getEditContent());
        loginHttp.setUsername(photo);
        loginHttp.post();
    }

    /*
     * 获取验证码
     * */
    private void getLoginCode() {
        String date = TimeUtil.SystemTime2();
        // Same signing as on the login screen: the MD5 of "phone=<number>date=<time>", built at
        // call time.
        String stringMd5 = CipherUtils.md5("phone=" + photo + "date=" + date);
        if (loginCodeHttp == null) {
            loginCodeHttp = new LoginCodeHttp(VerificationCodeActivity.this, RequestCode.LoginCodeHttp);
        }
        loginCodeHttp.setPhone(photo);
        loginCodeHttp.setSmsSign(stringMd5);
        loginCodeHttp.post();

    }
    @Override
    public void handleResult(String json, String code) throws JSONException {
        Log.e(TAG, "handleResult: "+code );
        // Requests are told apart by the code each Http object was constructed with; any reply
        // that is not a code reply is treated as a login reply.
        if (code.equals(RequestCode.LoginCodeHttp)) {//获取验证码
            BaseBean bean = GsonUtils.jsonToBean(json, BaseBean.class);
            if ("0".equals(bean.getCode())) {
                // After a successful resend the 60 s lock starts again; on failure the resend text
                // stays clickable.
                time.start();
                ToastUtils.getInstance(VerificationCodeActivity.this).show(bean.getMsg());
            } else {
                ToastUtils.getInstance(VerificationCodeActivity.this).show(bean.getMsg());
            }
        } else { //登录状态
            UserInfoBean bean = GsonUtils.jsonToBean(json, UserInfoBean.class);
            if ("0".equals(bean.getCode())) {
                // The stored token is what lets LoginMemberActivity skip directly to MainActivity
                // on the next launch.
                SpUtils.getInstance(VerificationCodeActivity.this).putUserId(bean.getData().getUser().getUser_id());
                SpUtils.getInstance(VerificationCodeActivity.this).putToken(bean.getData().getUser().getToken());
                SpUtils.getInstance(VerificationCodeActivity.this).putMemberPhone(bean.getData().getUser().getUsername());
                Intent intent = new Intent(VerificationCodeActivity.this, MainActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                finish();
                // Registers the user id as the JPush alias with sequence 0. finish() only
                // schedules destruction, so the context can still be used here.
                JPushInterface.setAlias(VerificationCodeActivity.this,0,bean.getData().getUser().getUser_id());
            } else {
                ToastUtils.getInstance(VerificationCodeActivity.this).show(bean.getMsg());
            }
        }
        // Runs for both reply types, success or failure.
        if (loding.isshow()) {
            loding.dismiss();
        }
    }

    /**
     * A non-static inner class, so onTick and onFinish can reach the enclosing activity's
     * verifyTime.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyTime.setTextColor(Color.parseColor("#999999"));
            verifyTime.setClickable(false);
            // millisUntilFinished / 1000 is integer division, so 42 500 ms left shows 42.
            verifyTime.setText(millisUntilFinished / 1000 + "后重新发送 ");
        }

        @Override
        public void onFinish() {
            verifyTime.setText("重新获取验证码");
            verifyTime.setClickable(true);
            verifyTime.setTextColor(Color.parseColor("#333333"));
        }
    }
}
