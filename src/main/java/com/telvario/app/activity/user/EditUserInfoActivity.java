/*
 * Hosts the profile editor: it loads the passed-in profile into the header, sets up two tab
 * fragments (data at index 0, album at index 1), and on Save posts every profile field in one
 * request. The shown inputs reaching the request are the name, which comes back from
 * EditUserInfoInputActivity under request code 4, and the avatar path, which comes from an
 * EventBus event carrying UserInfoDataFragment.iconPath. The album keys are cut from the static
 * UserInfoAlbumFragment.photoUrls list. The profile values are otherwise plain public string
 * fields, and all start empty. The server reply arrives in handleResult, which closes the screen
 * with RESULT_OK on success.
 */
package com.telvario.app.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.base.AbsFragmentActivity;
import com.telvario.app.base.IPage;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.fragment.user.UserInfoAlbumFragment;
import com.telvario.app.fragment.user.UserInfoDataFragment;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.user.UserEditHttp;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class EditUserInfoActivity extends AbsFragmentActivity implements IPage,IResultHandler {
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_rightTx)
    TextView view_HeaderRightTx;
    @BindView(R.id.view_header_right_Img)
    ImageView viewHeaderRightImg;
    @BindView(R.id.img_info_header)
    CircleImageView imgInfoHeader;
    @BindView(R.id.rl_header_bc)
    RelativeLayout rlHeaderBc;
    @BindView(R.id.editinfo_data_Rb)
    RadioButton editinfoDataRb;
    @BindView(R.id.editinfo_album_Rb)
    RadioButton editinfoAlbumRb;
    @BindView(R.id.editinfo_bottom_Rg)
    RadioGroup editinfoBottomRg;
    @BindView(R.id.editinfo_username)
    TextView editinfoUsername;
    /**
     * Lazily created by getInstance and shared by every instance of this activity, since it is
     * static.
     */
    private static SelectFrame instance = null;
    private TextView man, woman, cancle;
    private static final String TAG = "EditUserInfoActivity";
    private List<Fragment> list;
    private UserInfoDataFragment userInfoDataFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so the tab index outlives one activity and is shared across instances; 0 is the data
     * tab and 1 the album tab.
     */
    public static int currentIndex = 0;
    private UserInfoAlbumFragment userInfoAlbumFragment;
    /**
     * Request code for the name input screen; onActivityResult matches it as the literal 4.
     */
    private int USERNAME = 4;
    /**
     * Id of the radio button whose page is showing, used to skip switching when the checked tab is
     * already current.
     */
    public int currentId;
    public LinearLayout llUserInfoEdit;
    public UserInfoBean.DataObject dataObject;
    private PopupWindow pop  = null;
    private UserEditHttp userEditHttp;
    /**
     * Avatar path sent on Save: first the loaded profile photo, then replaced whenever the
     * avatar-changed event arrives.
     */
    private String iconPath = "";
    //相册键值
    public String albun_key = "";
    //行业值
    public String industry_value = "";
    //血型
    public String blood_code = "";
    //星座
    public String constellation_code = "";
    //城市
    public String city_code = "";
    //性别
    public String dic_code_gender = "";
    //生日
    public String birthday = "";
    //公司
    public String company_name = "";
    //职位
    public String position_name ="";
    //大学
    public String university_name = "";
    //个人介绍
    public String introduction_name = "";
    public String labelList_code = "";
    public String labelList_value = "";

    @Override
    public void putFragments(ArrayList<Fragment> fragments) {
        initFrags(fragments);
    }
    @Override
    public int getRootViewID() {
        // On API 21 and up, lets the layout draw under a transparent status bar, so the header
        // background reaches the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_user_information_edit;
    }

    @Override
    public IPage getIpage() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is used below, or the header and name views
        // would still be null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dataObject = (UserInfoBean.DataObject) this.getIntent().getSerializableExtra("dataObject");
        // With no "dataObject" extra, the header keeps its layout defaults and photoUrls keeps
        // whatever it already held.
        if (dataObject != null){
            Glide.with(this)
                    .load(dataObject.getUser().getUser_photo())
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .error(R.drawable.default_avatar)
                    .into(imgInfoHeader);
            iconPath = dataObject.getUser().getUser_photo();
            editinfoUsername.setText(dataObject.getUser().getInfo().getReal_name());
            // Save sends the keys of UserInfoAlbumFragment.photoUrls, so it starts as the loaded album:
            // the Album tab may never be opened, and the static list may hold an earlier session's.
            UserInfoAlbumFragment.photoUrls = new ArrayList<>();
            for (UserInfoBean.DataObject.albumsObject albums : dataObject.getAlbums()) {
                UserInfoAlbumFragment.photoUrls.add(albums.getUrl());
            }
        }
        initView();
    }

    private void initView() {
        llUserInfoEdit = (LinearLayout) findViewById(R.id.ll_userinfo_edit);
        view_HeaderRightTx.setText("保存");
        currentId = R.id.editinfo_data_Rb;
        editinfoBottomRg.setOnCheckedChangeListener(new EditUserInfoActivity.MyRadioCheckedListener());
    }

    @OnClick({R.id.view_header_back_Img,R.id.view_header_rightTx,R.id.img_info_header,R.id.editinfo_data_Rb,R.id.editinfo_album_Rb,R.id.editinfo_username})
    public void onClick (View view){
        switch (view.getId()){
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.view_header_rightTx:
                // Reset on every Save so keys from an earlier tap are not appended twice.
                albun_key = "";
                if (UserInfoAlbumFragment.photoUrls != null && UserInfoAlbumFragment.photoUrls.size() > 0){
                    for (int i=0;i<UserInfoAlbumFragment.photoUrls.size();i++){
                        // The key for each photo is its URL's last 32 characters; keys are joined
                        // with commas and no leading comma, so two URLs ending in A and B give
                        // "A,B".
                        String key = UserInfoAlbumFragment.photoUrls.get(i).substring(UserInfoAlbumFragment.photoUrls.get(i).length() -32);
                        if (albun_key.equals("")){
                            albun_key += key;
                        }else {
                            albun_key += "," + key;
                        }
                    }
                }
                Log.e(TAG, "onClick: " + albun_key);
                getUserEdit();
                break;
            case R.id.img_info_header:
                //个人资料，头像修改
                if (UserInfoDataFragment.avatarPop != null){
                    UserInfoDataFragment.avatarPop.showAtLocation(llUserInfoEdit, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.editinfo_data_Rb:
                // Only restyles the tabs, 16sp for the selected one and 13sp for the other; the
                // page swap itself happens in MyRadioCheckedListener.
                editinfoDataRb.setTextSize(Dimension.SP,16);
                editinfoAlbumRb.setTextSize(Dimension.SP,13);
                break;
            case R.id.editinfo_album_Rb:
                editinfoDataRb.setTextSize(Dimension.SP,13);
                editinfoAlbumRb.setTextSize(Dimension.SP,16);
                break;
            case R.id.editinfo_username:
                Intent intent = new Intent(this,EditUserInfoInputActivity.class);
                intent.putExtra("title","姓名填写");
                intent.putExtra("content",editinfoUsername.getText().toString());
                // Passed as a string because the input screen parses it into the maximum input
                // length, here 5 characters.
                intent.putExtra("wordcount","5");
                startActivityForResult(intent, USERNAME);
                break;
        }
    }

    private void getUserEdit() {
        // Created once and reused, so repeated saves share one request object with its fields
        // overwritten each time.
        if (userEditHttp == null){
            userEditHttp = new UserEditHttp(this, RequestCode.UserEditHttp);
        }
        userEditHttp.setAlbums(albun_key);
        userEditHttp.setRealName(editinfoUsername.getText().toString());
        userEditHttp.setGender(dic_code_gender);
        userEditHttp.setBirthday(birthday);
        userEditHttp.setConstellation(constellation_code);
        userEditHttp.setBloodType(blood_code);
        userEditHttp.setCorpTrade(industry_value);
        userEditHttp.setCorpName(company_name);
        userEditHttp.setCorpJob(position_name);
        userEditHttp.setUserPhoto(iconPath);
        userEditHttp.setCity(city_code);
        userEditHttp.setCollege(university_name);
        userEditHttp.setTags(labelList_code);
        userEditHttp.setResume(introduction_name);
        // The reply is delivered to handleResult, which matches on the same
        // RequestCode.UserEditHttp.
        userEditHttp.post();
    }


    /**
     * 初始化Fragment
     */
    private void initFrags(ArrayList<Fragment> fragments) {
        // Adds the data fragment first and the album fragment second, so list positions match the
        // indexes 0 and 1 used by switchPage and getDefaultIndex.
        userInfoDataFragment = new UserInfoDataFragment();
        userInfoAlbumFragment = new UserInfoAlbumFragment();
        fragments.add(userInfoDataFragment);
        if (!userInfoAlbumFragment.isAdded()) {
            fragments.add(userInfoAlbumFragment);
        }
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return this;
    }
    public static class SelectFrame {
        private long num = 0;
        public SelectFrame() {
        }
        public long getNum() {
            return num;
        }
        public void setNum(long num) {
            this.num = num;
        }
    }
    /**
     * Synchronized so two threads cannot each see null and create separate SelectFrame objects.
     */
    public static synchronized SelectFrame getInstance() {
        if (instance == null) {
            instance = new SelectFrame();
        }
        return instance;
    }
    @Override
    public int getHolderID() {
        return R.id.framelayout;
    }
    private class MyRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            getInstance().getNum();
            // Ignores a repeat check of the tab already showing, so switchPage is not called twice
            // for the same page.
            if (currentId == checkedId) {
                return;
            }
            switch (checkedId) {
                case R.id.editinfo_album_Rb:
                    // When leaving the data tab (index 0), its fragment's onPause is invoked
                    // before the album page is shown; the data case mirrors this for the album
                    // fragment.
                    if (currentIndex == 0){
                        userInfoDataFragment.onPause();
                    }
                    currentIndex = 1;
                    switchPage(1);
                    currentId = checkedId;
                    break;
                case R.id.editinfo_data_Rb:
                    if (currentIndex == 1){
                        userInfoAlbumFragment.onPause();
                    }
                    currentIndex = 0;
                    switchPage(0);
                    currentId = checkedId;
                    break;
            }
        }
    }

    public void setNewPage() {

    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public void handleResult(String json, String requestCode) throws JSONException {
        if (requestCode.equals(RequestCode.UserEditHttp)){
            BaseBean baseBean = GsonUtils.jsonToBean(json, BaseBean.class);
            // Code "0" means success: the caller gets RESULT_OK and the screen closes; codes "201"
            // and "202" send the user to login, and any other code shows the server's message.
            if (baseBean.getCode().equals("0")){
                setResult(RESULT_OK);
                finish();
            }else if ("201".equals(baseBean.getCode()) || "202".equals(baseBean.getCode())){
                ToLoginUtils.toLogin(this);
            }else {
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }
    }


    @Subscribe
    public void onEventMainThread(ExitAppCallbackBean event) {
        // Acts only when the event's head-image flag is exactly "yes"; it then reloads the header
        // from UserInfoDataFragment.iconPath and keeps that path for the next Save.
        if (event != null && event.getHeadImage() != null && event.getHeadImage().equals("yes")){
            Glide.with(this)
                    .load(UserInfoDataFragment.iconPath)
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .error(R.drawable.default_avatar)
                    .into(imgInfoHeader);
            iconPath = UserInfoDataFragment.iconPath;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 4:
                if (USERNAME == requestCode){
                    // Only a confirmed result carries the "content" extra; backing out of the
                    // input screen leaves the name unchanged.
                    if (resultCode == RESULT_OK){
                        editinfoUsername.setText(data.getStringExtra("content"));
                    }
                }
                break;

        }
    }
}
