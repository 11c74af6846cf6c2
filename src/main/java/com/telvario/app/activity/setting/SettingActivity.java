/*
 * Settings screen that shows the bound phone number and offers a push-notification switch, a
 * version check, an about page and logout. On create it asks the server for the saved push
 * setting, and handleResult tells responses apart by request code: it syncs the switch, decides
 * whether to offer an upgrade, or only logs a push write. The switch state lives in three places,
 * pushOn, swich_code and the icon background, and both the click handler and the read response
 * update all three. The upgrade popup is built once in InitPoPView, and its two buttons route back
 * into the same onClick. onDestroy releases the request objects still held.
 */
package com.telvario.app.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.telvario.app.AppConstants;
import com.telvario.app.R;
import com.telvario.app.activity.login.LoginActivity;
import com.telvario.app.activity.login.WebviewActivity;
import com.telvario.app.ben.UpgradeBean;
import com.telvario.app.ben.jpush.GetSettingPushBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.setting.SetSettingPushHttp;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhoneInformationUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.utils.UpdataManager;

import org.json.JSONException;

/**
 * 设置类
 */

public class SettingActivity extends Activity implements View.OnClickListener, IResultHandler {

    private static final String TAG = "SettingActivity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.tv_setting_binding_phone)
    TextView tvSettingBindingPhone;
    @BindView(R.id.rl_setting_binding_phone)
    RelativeLayout rlSettingBindingPhone;
    @BindView(R.id.img_setting_binding_phone)
    ImageView imgSettingBindingPhone;
    @BindView(R.id.rl_setting_push_message)
    RelativeLayout rlSettingPushMessage;
    @BindView(R.id.rl_setting_on)
    RelativeLayout rlSettingOn;
    @BindView(R.id.tv_setting_on)
    TextView tvSettingOn;
    @BindView(R.id.rl_setting_version)
    RelativeLayout rlSettingVersion;
    @BindView(R.id.signup_login)
    TextView signupLogin;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;

    /**
     * Popup buttons are looked up by hand in InitPoPView because they live in the popup layout,
     * not in the activity's content view that ButterKnife binds.
     */
    private TextView pop_upgrade_cancle;//取消
    private TextView pop_scan_prompt_confirm;//确认

    /**
     * True while push is on; false until the read response arrives, flipped by each switch click,
     * and overwritten by the server's value.
     */
    private Boolean pushOn = false;
    private UpdataManager updataManager;
    private GeneralHttp generalHttp;
    /**
     * Value "1" or "0" that setettingPush sends, so it must be assigned before that call.
     */
    private String swich_code = "1";
    /**
     * Stays empty until a version response with a non-empty build number arrives; the popup's
     * confirm button downloads from it.
     */
    private String apk_url = "";
    /**
     * Null until InitPoPView runs in onCreate; handleResult and onClick use it without a null
     * check.
     */
    private PopupWindow pop = null;

    /**
     * Created on the first switch click and reused for later clicks.
     */
    private SetSettingPushHttp setSettingPushHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_setting);
        // Binding must come before the next lines, which write to bound views.
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("设置");
        tvSettingBindingPhone.setText(SpUtils.getInstance(this).getMemberPhone());
        // The popup is built before any request goes out, so a version response can always show
        // it.
        InitPoPView();
        getSettingPush();
    }

    /**
     * 获取设置的推送消息
     */
    private void getSettingPush() {
        // Each call replaces the held GeneralHttp; the getSettingPush tag routes the reply to the
        // push branch of handleResult.
        generalHttp = new GeneralHttp(this, RequestCode.getSettingPush);
        generalHttp.putDomain("user/setting/read");
        generalHttp.post();
    }

    /**
     * 设置的推送消息
     */
    private void setettingPush() {
        if (setSettingPushHttp == null) {
            setSettingPushHttp = new SetSettingPushHttp(this, RequestCode.SetSettingPushHttp);
        }
        Log.e(TAG, "setettingPush: " + swich_code);
        // The code is read here, so the caller sets swich_code before calling.
        setSettingPushHttp.setJpushStatus(swich_code);
        setSettingPushHttp.post();
    }

    /**
     * 判断版本
     */
    private void getUpgrade() {
        // Tagged GeneralHttp, so the reply goes to the version-check branch of handleResult.
        generalHttp = new GeneralHttp(this, RequestCode.GeneralHttp);
        generalHttp.putDomain("config/list");
        generalHttp.post();
    }

    @OnClick({R.id.view_header_back_Img, R.id.rl_setting_binding_phone, R.id.rl_setting_push_message, R.id.rl_setting_on, R.id.rl_setting_version, R.id.signup_login,R.id.img_setting_binding_phone})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.view_header_back_Img://返回
                finish();
                break;
            case R.id.rl_setting_binding_phone://手机
                intent= new Intent(this, ModifyPhonoActivity.class);
                // The shown number goes out under the key "phono"; the result comes back to
                // onActivityResult with request code 1.
                intent.putExtra("phono",tvSettingBindingPhone.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.img_setting_binding_phone://推送开关
                // The icon, swich_code and pushOn all change on each click, so the three stay
                // in step.
                if (pushOn) {
                    // When push is on, a click turns it off, e.g. pushOn true shows button_close,
                    // sends "0" and ends with pushOn false. The state changes at once; the write
                    // response is only logged.
                    imgSettingBindingPhone.setBackgroundResource(R.drawable.button_close);
                    swich_code = "0";
                    setettingPush();
                } else {
                    imgSettingBindingPhone.setBackgroundResource(R.drawable.button_open);
                    swich_code = "1";
                    setettingPush();
                }
                pushOn = !pushOn;
                break;
            case R.id.rl_setting_version://版本
                getUpgrade();
                break;
            case R.id.rl_setting_on://关于
                intent = new Intent(this, WebviewActivity.class);
                // Page address is the environment base URL plus a fixed path.
                intent.putExtra("loadUrl", AppConstants.ENV_URL + "/html/aboutus.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.signup_login://退出登录
                // Stored user id, token and phone are overwritten with empty strings.
                SpUtils.getInstance(SettingActivity.this).putUserId("");
                SpUtils.getInstance(SettingActivity.this).putToken("");
                SpUtils.getInstance(SettingActivity.this).putMemberPhone("");

                intent = new Intent(SettingActivity.this, LoginActivity.class);
                // Login opens with CLEAR_TOP and this screen finishes, so back does not return to
                // settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
                finish();
                // Removes the JPush alias for this device, with sequence number 0.
                JPushInterface.deleteAlias(this, 0);
                ToastUtils.getInstance(SettingActivity.this).show("成功退出登录");
                break;
            case R.id.pop_scan_prompt_confirm:
                // A new download manager is made on each confirm, using the apk_url from the
                // latest version response.
                updataManager = new UpdataManager(this, apk_url);
                updataManager.showDownloadDialog(true);
                pop.dismiss();
                break;
            case R.id.pop_upgrade_cancle:
                pop.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_upgrade, null);
        pop_upgrade_cancle = view.findViewById(R.id.pop_upgrade_cancle);
        pop_scan_prompt_confirm = view.findViewById(R.id.pop_scan_prompt_confirm);
        pop_upgrade_cancle.setOnClickListener(this);
        pop_scan_prompt_confirm.setOnClickListener(this);

        // The popup fills the screen and is shown later anchored to rl_setting.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so PopupWindow's outside-touch dismissal works.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening ModifyPhonoActivity (and LoginActivity on
        // logout). A returned "phone" extra replaces the shown number.
        if (1 == requestCode && RESULT_OK == resultCode) {
            // Only a result code of RESULT_OK updates the number; the new value is read from the
            // "phone" extra.
            tvSettingBindingPhone.setText(data.getStringExtra("phone"));
        }
    }

    @Override
    public void handleResult(String json, String requestCode) throws JSONException {
        if (requestCode.equals(RequestCode.GeneralHttp)) {
            // 获取APP版本更新信息
            UpgradeBean bean = GsonUtils.jsonToBean(json, UpgradeBean.class);
            // A null or empty build number counts as up to date, and apk_url is left unchanged.
            if (bean.getData().getConfig().getAndroid_build() == null || bean.getData().getConfig().getAndroid_build().equals("")) {
                ToastUtils.getInstance(this).show("已经是最新版本了!");
            } else {
                apk_url = bean.getData().getConfig().getApk_url();
                // Integer.valueOf throws NumberFormatException for a non-numeric build. Example:
                // server build 25 with installed 24 shows the popup; 24 against 24 shows the
                // toast.
                int androidBuild = Integer.valueOf(bean.getData().getConfig().getAndroid_build());
                if (androidBuild > PhoneInformationUtils.getVersionCode(this)) {//提示更新
                    pop.showAtLocation(rl_setting, Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.getInstance(this).show("已经是最新版本了!");
                }
            }
        } else if (requestCode.equals(RequestCode.getSettingPush)) {
            Log.e(TAG, "handleResult: getSettingPush" + json);
            GetSettingPushBean settingPushBean = GsonUtils.jsonToBean(json, GetSettingPushBean.class);
            // Code "0" means success; "201" or "202" sends the user to login; any other code is
            // ignored.
            if (settingPushBean.getCode().equals("0")) {
                // 同步开关状态，下次点击切换到相反状态
                if (settingPushBean.getData().getSetting().getJpush_status() == 0) {
                    imgSettingBindingPhone.setBackgroundResource(R.drawable.button_close);
                    swich_code = "0";
                    pushOn = false;
                } else {
                    imgSettingBindingPhone.setBackgroundResource(R.drawable.button_open);
                    swich_code = "1";
                    pushOn = true;
                }
            } else if (settingPushBean.getCode().equals("201") || settingPushBean.getCode().equals("202")) {
                ToLoginUtils.toLogin(this);
            }
        } else if (requestCode.equals(RequestCode.SetSettingPushHttp)) {
            // A write reply is only logged; it does not change the switch.
            Log.e(TAG, "handleResult: SetSettingPushHttp" + json);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request object held last is released; fields are nulled after release.
        if (generalHttp != null) {
            generalHttp.destroyHttp();
            generalHttp = null;
        }
        if (setSettingPushHttp != null) {
            setSettingPushHttp.destroyHttp();
            setSettingPushHttp = null;
        }
    }
}
