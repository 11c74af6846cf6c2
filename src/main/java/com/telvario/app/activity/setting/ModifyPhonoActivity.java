/*
 * Lets the user replace the bound phone number in two steps, using an SMS code. The old number
 * arrives in the "phono" extra. Tapping get-code with an 11-character new number posts a signed
 * request through LoginCodeEditHttp and creates a 60-second TimeCount, which handleResult starts
 * once the server answers with code "0". Tapping save with a 6-character code posts
 * UpdataPhoneHttp; on success the new number is stored through SpUtils and returned to the caller
 * as the "phone" extra with RESULT_OK. Both HTTP helpers report to handleResult, which tells them
 * apart by request code, and onDestroy cancels any running countdown.
 */
package com.telvario.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.login.LoginCodeEditHttp;
import com.telvario.app.http.login.UpdataPhoneHttp;
import com.telvario.app.utils.CipherUtils;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.TimeUtil;
import com.telvario.app.utils.ToastUtils;

import org.json.JSONException;

/**
 * scene：修改手机号码界面
 */
public class ModifyPhonoActivity extends Activity implements IResultHandler {

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.modify_phono_number)
    EditText modifyPhonoNumber;
    @BindView(R.id.modify_phono_newnumber)
    EditText modifyPhonoNewnumber;
    @BindView(R.id.modify_phono_code)
    EditText modifyPhonoCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.modify_phono_save)
    TextView modifyPhonoSave;
    /**
     * Each HTTP helper is created on first use and reused, with its fields set again before every
     * post.
     */
    private LoginCodeEditHttp loginCodeEditHttp;
    private TimeCount time;//调用定时器
    private UpdataPhoneHttp updataPhoneHttp;
    private static final String TAG = "ModifyPhonoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//设置状态栏的颜色
        setContentView(R.layout.activity_modify_phono);
        // Fills the @BindView fields and wires the @OnClick handler; it has to follow
        // setContentView so that the views exist.
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("修改绑定");
        modifyPhonoNumber.setText(getIntent().getStringExtra("phono"));
    }

    @OnClick({R.id.modify_phono_save, R.id.get_verification_code, R.id.view_header_back_Img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_phono_save://保存
                // Only the length is checked here: "12345" is rejected locally and no request is
                // sent.
                if (6 == modifyPhonoCode.getText().length()) {
                    UpdataPhone();
                }else{
                    ToastUtils.getInstance(this).show("验证码有误,请重新输入");
                }

                break;
            case R.id.get_verification_code:
                // Only the character count is checked. The timer is created here but not started;
                // it starts only after a successful reply, so a failed request leaves the button
                // usable.
                if (11 == modifyPhonoNewnumber.getText().length()) {//获取验证码
                    getLoginCodeEdit();
                    time = new TimeCount(60 * 1000, 1000);
                }else{
                    ToastUtils.getInstance(this).show("新手机号有误,请重新输入");
                }
                break;
            case R.id.view_header_back_Img://返回
                finish();

                break;
        }
    }


    /**
     * 获取验证码&修改手机号
    */
    public void getLoginCodeEdit() {
        // The signature is the MD5 of "phone=<new number>date=<time>", with no separator before
        // "date", where the time comes from TimeUtil.SystemTime2.
        String sign = CipherUtils.md5("phone=" + modifyPhonoNewnumber.getText().toString() + "date=" + TimeUtil.SystemTime2());
        if (null == loginCodeEditHttp) {
            loginCodeEditHttp = new LoginCodeEditHttp(this, RequestCode.LoginCodeEditHttp);
        }
        loginCodeEditHttp.setNewPhone(modifyPhonoNewnumber.getText().toString());
        loginCodeEditHttp.setOriPhone(modifyPhonoNumber.getText().toString());
        loginCodeEditHttp.setSmsSign(sign);
        loginCodeEditHttp.post();
    }


    /**
     * 最终确认保存修改手机号
     */
    public void UpdataPhone() {
        if (null == updataPhoneHttp) {
            updataPhoneHttp = new UpdataPhoneHttp(this, RequestCode.UpdataPhoneHttp);
        }
        // Sends the entered code together with the new number and the original number.
        updataPhoneHttp.setMessageCode(modifyPhonoCode.getText().toString());
        updataPhoneHttp.setNewPhone(modifyPhonoNewnumber.getText().toString());
        updataPhoneHttp.setOriPhone(modifyPhonoNumber.getText().toString());
        updataPhoneHttp.post();
    }

    @Override
    public void handleResult(String json, String requestCode) throws JSONException {
        Log.e(TAG, "handleResult: " + json);
        if (requestCode.equals(RequestCode.LoginCodeEditHttp)) {
            BaseBean bean = GsonUtils.jsonToBean(json, BaseBean.class);
            if ("0".equals(bean.getCode())) {
                //验证码
                time.start();
                ToastUtils.getInstance(this).show(bean.getMsg());
            } else {
                ToastUtils.getInstance(this).show(bean.getMsg());
            }
        } else if (requestCode.equals(RequestCode.UpdataPhoneHttp)) {
            BaseBean bean = GsonUtils.jsonToBean(json, BaseBean.class);
            if ("0".equals(bean.getCode())) {
                // Stored locally before returning, so later reads of the saved member phone get
                // the new value.
                SpUtils.getInstance(this).putMemberPhone(modifyPhonoNewnumber.getText().toString());
                ToastUtils.getInstance(this).show("修改成功!");
                // Reuses the launching intent as the result, adding "phone" next to its existing
                // "phono" extra.
                Intent intent = getIntent();
                intent.putExtra("phone", modifyPhonoNewnumber.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.getInstance(this).show(bean.getMsg());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    //计时器
    class TimeCount extends CountDownTimer {


        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 计时间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getVerificationCode.setTextColor(Color.parseColor("#999999"));
            getVerificationCode.setClickable(false);
            // Integer division rounds down: 59,400 ms left shows 59.
            getVerificationCode.setText(millisUntilFinished / 1000 + "后重新发送 ");
        }

        @Override
        public void onFinish() {
            getVerificationCode.setText("重新获取验证码");
            getVerificationCode.setClickable(true);
            getVerificationCode.setTextColor(Color.parseColor("#333333"));
        }
    }
}
