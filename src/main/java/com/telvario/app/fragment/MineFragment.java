/*
 * Shows the "mine" tab: a header with avatar, name, grade and membership status, an unread-message
 * badge, and entries that open other screens. getUserInfo, getMessageNumber and getPermission each
 * post a request tagged with a RequestCode. Each reply returns through the IResultHandler
 * callback, where handleResult branches on that tag to update fields and views. The profile
 * request is repeated on each onResume, on any activity result and on an EventBus event, so the
 * header follows changes made in other screens. userId, role_desc, end_date and card_no are filled
 * from the profile reply and later read by onClick when it builds intents.
 */
package com.telvario.app.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.MemberBenefitsActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.login.AddInformation1Activity;
import com.telvario.app.activity.message.MessageCenterActivity;
import com.telvario.app.activity.setting.SettingActivity;
import com.telvario.app.activity.user.SeniorMemberListActivity;
import com.telvario.app.activity.user.UserInfoActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.activity.zxing.QRCodeGenerateactivity;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.ben.message.MessageNumberBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.PermissionHttp;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 页面名称 :    我的
 */
public class MineFragment extends Fragment implements IResultHandler {

    private static final String TAG = "MineFragment";
    /**
     * Shared slot for the latest request. getUserInfo and getMessageNumber each replace it with a
     * new GeneralHttp, so it refers only to the request started last.
     */
    private GeneralHttp generalHttp;
    private UserInfoBean userInfoBean;
    private MainActivity activity;
    /**
     * real_name and user_photo stay null until the first profile reply with code "0" arrives.
     */
    public String real_name;
    public String user_photo;
    public View view;
    Unbinder unbinder;
    @BindView(R.id.memeber_avatar)
    CircleImageView memeberAvatar;
    @BindView(R.id.memeber_username)
    TextView memeberUsername;
    @BindView(R.id.memeber_usergrade)
    TextView memeberUsergrade;
    @BindView(R.id.memeber_usertime)
    TextView memeberUsertime;
    @BindView(R.id.memeber_scanit)
    ImageView memeberScanit;
    @BindView(R.id.memeber_mail)
    ImageView memeberMail;
    @BindView(R.id.memeber_homepage)
    TextView memeberHomepage;
    @BindView(R.id.memeber_invite)
    TextView memeberInvite;
    @BindView(R.id.memeber_list)
    TextView memeberList;
    @BindView(R.id.memeber_interests)
    RelativeLayout memeberInterests;
    @BindView(R.id.memeber_myproject)
    RelativeLayout memeberMyproject;
    @BindView(R.id.memeber_myset)
    RelativeLayout memeberMyset;
    @BindView(R.id.tv_huodong_message)
    TextView tv_huodong_message;
    /**
     * role_desc and end_date start as null, while card_no and userId start as empty strings. All
     * four are overwritten by each successful profile reply.
     */
    public String role_desc;
    public String end_date;
    public String card_no = "";
    public String userId = "";
    /**
     * Created on the first invite tap and reused afterwards; the role key is set again before each
     * post.
     */
    private PermissionHttp permissionHttp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters written on the root element are
        // not resolved against container.
        view = inflater.inflate(R.layout.fragment_mine, null);
        // The cast requires MainActivity as the host; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        StatusBarUtils.setStatusBarTranslucent(activity, true, R.color.colorTextG4);
        // Binding happens before the two requests below are posted, so the view fields are set
        // when handleResult writes to them. unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registers the @Subscribe method below; onDestroyView removes this registration.
        EventBus.getDefault().register(this);
        // onResume follows creation and posts the same profile request again.
        getUserInfo();
        getMessageNumber();
        return view;
    }

    /**
     * The reply reaches handleResult under RequestCode.UserInfoHttp.
     */
    private void getUserInfo() {
        generalHttp = new GeneralHttp(this, RequestCode.UserInfoHttp);
        generalHttp.putDomain("user/home/mine");
        generalHttp.post();
    }


    /**
     * Asks the server whether the user holds the role key M-YQ. handleResult opens the QR code
     * generator on code "0", shows the server message on "203", and does nothing for any other
     * code.
     */
    public void getPermission() {
        if (permissionHttp == null) {
            permissionHttp = new PermissionHttp(this, RequestCode.PermissionHttp_H_WD);
        }
        permissionHttp.setRoleKey("M-YQ");
        permissionHttp.post();
    }
    /**
     * handleResult shows the badge when the reply's activity and system counts add up to more than
     * zero. This path never hides the badge.
     */
    private void getMessageNumber() {
        generalHttp = new GeneralHttp(this, RequestCode.MessageNumberHttp);
        generalHttp.putDomain("user/message/main");
        generalHttp.post();
    }


    @Subscribe
    public void onEventMainThread(ExitAppCallbackBean event) {
        if (event != null) {
            if (event.getRefreshMessage().equals("yes")) {
                tv_huodong_message.setVisibility(View.VISIBLE);
                Log.e(TAG, "onEventMainThread: 刷新message" );
            }
            if (event.getUser().equals("yes")) {
                getUserInfo();
            }
        }
    }

    /**
     * Refetches the profile whenever the fragment resumes, for example after returning from
     * SettingActivity or UserInfoActivity, so the header picks up changes made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }


    /**
     * Releases the binding and the EventBus registration made in onCreateView; after unbind, the
     * fragment's view fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The binding routes clicks on all nine listed ids to this one method, and the switch chooses
     * the action by view id.
     */
    @OnClick({R.id.memeber_usertime, R.id.memeber_scanit, R.id.memeber_mail, R.id.memeber_homepage, R.id.memeber_invite, R.id.memeber_list, R.id.memeber_interests, R.id.memeber_myproject, R.id.memeber_myset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.memeber_usertime:
                // Started for a result so that onActivityResult refetches the profile once the
                // application form closes, whatever result it returns.
                startActivityForResult(new Intent(activity, AddInformation1Activity.class), 0);

                break;
            case R.id.memeber_scanit:
                //扫一扫
                Intent scanIntent = new Intent(activity, QRCodeActivity.class);
                scanIntent.putExtra("type", "1");
                startActivity(scanIntent);
                break;
            case R.id.memeber_mail:
                //消息中心
                startActivity(new Intent(activity, MessageCenterActivity.class));
                // Opening the message center hides the badge locally. It shows again only after a
                // later count reply or a refreshMessage event.
                if (tv_huodong_message.getVisibility() == View.VISIBLE) {
                    tv_huodong_message.setVisibility(View.GONE);
                }
                break;
            case R.id.memeber_homepage:
                //个人主页
                Intent intent = new Intent(activity, UserInfoActivity.class);
                // userId is empty until a profile reply arrives, so a tap made before then passes
                // an empty id.
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.memeber_invite:
                //生成二维码
                getPermission();

                break;
            case R.id.memeber_list:
                startActivity(new Intent(getActivity(), SeniorMemberListActivity.class));
                break;
            case R.id.memeber_interests:
                //我的权益
                Intent benefitsIntent = new Intent(activity, MemberBenefitsActivity.class);
                benefitsIntent.putExtra("role_desc", role_desc);
                // The text 至 is prefixed to end_date, the same form the header shows for VIP
                // users.
                benefitsIntent.putExtra("end_date", "至" + end_date);
                benefitsIntent.putExtra("card_no", card_no);
                startActivity(benefitsIntent);
                break;
            case R.id.memeber_myproject:
                //我的活动
                startActivity(new Intent(activity, MyHuooDongActivity.class));

                break;
            case R.id.memeber_myset:
                //设置
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    /**
     * Dispatches on the request tag. Each branch parses the JSON into its bean and acts only on
     * code "0", except the permission branch, which also handles "203". Replies with any other
     * code change nothing.
     */
    @Override
    public void handleResult(String json, String domain) throws JSONException {
        if (domain.equals(RequestCode.UserInfoHttp)) {
            Log.e(TAG, "handleResult: " + "UserInfoHttp222" + json);
            userInfoBean = GsonUtils.jsonToBean(json, UserInfoBean.class);
            if ("0".equals(userInfoBean.getCode())) {
                userId = userInfoBean.getData().getUser().getUser_id();
                end_date = userInfoBean.getData().getAuth().getEnd_date();
                role_desc = userInfoBean.getData().getAuth().getRole_desc();
                real_name = userInfoBean.getData().getUser().getInfo().getReal_name();
                user_photo = userInfoBean.getData().getUser().getUser_photo();
                card_no = userInfoBean.getData().getUser().getInfo().getCard_no();
                // Glide shows default_avatar both while loading and when the load fails;
                // dontAnimate turns off the transition into the circular view.
                Glide.with(activity)
                        .load(user_photo)
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .error(R.drawable.default_avatar)
                        .into(memeberAvatar);
                // The three header texts are filled only when a non-empty token is stored; with no
                // token they are blanked. The fields above and the avatar are still updated from
                // the reply either way.
                if (SpUtils.getInstance(activity).getToken() != null && !SpUtils.getInstance(activity).getToken().equals("")) {
                    // There are three header states. "vip" shows the expiry date, not clickable.
                    // apply_status 0 shows plain, non-clickable review text. Anything else shows an
                    // underlined, clickable "申请高级会员", which leads to AddInformation1Activity through onClick.
                    if (userInfoBean.getData().getAuth().getRole_name().equals("vip")) {
                        memeberUsername.setText(real_name);
                        memeberUsergrade.setText(role_desc);
                        memeberUsertime.setText("至" + end_date);
                        memeberUsertime.setClickable(false);
                    } else {
                        if (userInfoBean.getData().getAuth().getApply_status() == 0) { //0为正在审核中
                            memeberUsername.setText(real_name);
                            memeberUsergrade.setText(role_desc);
                            memeberUsertime.setText("申请审核中...");
                            memeberUsergrade.setTextColor(getResources().getColor(R.color.colorTextG4));
                            memeberUsertime.setTextColor(getResources().getColor(R.color.colorTextG4));
                            memeberUsertime.setClickable(false);
                            // setFlags(0) replaces every paint flag, so the underline left by an
                            // earlier non-applicant reply is removed here.
                            memeberUsertime.getPaint().setFlags(0);
                        } else {
                            memeberUsername.setText(real_name);
                            memeberUsergrade.setText(role_desc);
                            memeberUsergrade.setTextColor(getResources().getColor(R.color.colorTextG4));
                            memeberUsertime.setTextColor(getResources().getColor(R.color.main_color));
                            memeberUsertime.setText("申请高级会员");
                            // setFlags overwrites the whole flag set, which is why antialiasing
                            // has to be switched back on in the next line.
                            memeberUsertime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            memeberUsertime.getPaint().setAntiAlias(true);//抗锯齿
                            memeberUsertime.setClickable(true);
                        }

                    }
                } else {
                    memeberUsername.setText("");
                    memeberUsergrade.setText("");
                    memeberUsertime.setText("");
                }
            }
        } else if (domain.equals(RequestCode.PermissionHttp_H_WD)) {
            Log.e(TAG, "handleResult:" + "PermissionHttp_H_WD" + json);
            BaseBean baseBean = GsonUtils.jsonToBean(json, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                startActivity(new Intent(getActivity(), QRCodeGenerateactivity.class));
            } else if (baseBean.getCode().equals("203")) {
                // Only code "203" shows a toast; any other non-zero code gives the user no
                // feedback.
                ToastUtils.getInstance(activity).show(baseBean.getMsg());
            }
        }else if (domain.equals(RequestCode.MessageNumberHttp)){
            Log.e(TAG, "handleResult: "+ "MessageNumberHttp"+json );
            MessageNumberBean messageNumberBean = GsonUtils.jsonToBean(json, MessageNumberBean.class);
            if (messageNumberBean.getCode().equals("0")){
                     // Example: with activity 2 and system 0 the sum is 2, so the badge shows.
                     // With both at 0 the badge keeps its current state.
                     if ((messageNumberBean.getData().getActivity()+ (messageNumberBean.getData().getSystem()))>0){
                         tv_huodong_message.setVisibility(View.VISIBLE);
                     }
            }
        }
    }


    /**
     * Only logs the visibility change; no loading in this class depends on it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e(TAG, "setUserVisibleHint: " +isVisibleToUser );
        } else {
            Log.e(TAG, "setUserVisibleHint: " +isVisibleToUser );

        }

    }

    /**
     * Refetches the profile for every result and ignores requestCode, resultCode and data. In this
     * class, only the application form is started for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getUserInfo();
    }

}
