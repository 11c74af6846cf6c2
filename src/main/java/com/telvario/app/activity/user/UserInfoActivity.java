/*
 * Shows a member profile, either the signed-in user's own or another member's, in one screen.
 * onCreate shows a loading dialog and compares the "userId" extra with the stored user id to pick
 * a request, and this activity receives the response as its IResultHandler. handleResult parses
 * the JSON into userInfoBean, fills the text and avatar, shows or hides the introduction and photo
 * sections, lays out the tags, and always dismisses the dialog at the end. onClick reads the last
 * parsed userInfoBean to open the editor or add a phone contact. After a successful edit,
 * onActivityResult fetches the own profile again, and onDestroy releases both request helpers.
 */
package com.telvario.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvario.app.R;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.adapter.user.UserInfoLabeAdapter;
import com.telvario.app.adapter.user.UserInfoLabeDisplayAdapter;
import com.telvario.app.adapter.user.UserInfoPhotoAdapter;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.GeneralIdHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhotoContactUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.CircleImageView;
import com.telvario.app.view.MultiGridView;

import java.util.Arrays;
import java.util.List;

/**
 * 个人信息
 **/
public class UserInfoActivity extends Activity implements IResultHandler {

    /**
     * Tag for this screen's log output.
     */
    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.img_info_header)
    CircleImageView imgInfoHeader;
    @BindView(R.id.rl_header_bc)
    RelativeLayout rlHeaderBc;
    @BindView(R.id.user_info_photo)
    TextView userInfoPhoto;
    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_add_address)
    TextView userInfoAddAddress;
    @BindView(R.id.user_info_gender)
    TextView userInfoGender;
    @BindView(R.id.user_info_birthday)
    TextView userInfoBirthday;
    @BindView(R.id.user_info_blood)
    TextView userInfoBlood;
    @BindView(R.id.user_info_constellation)
    TextView userInfoConstellation;
    @BindView(R.id.user_info_industry)
    TextView userInfoIndustry;
    @BindView(R.id.user_info_conpany)
    TextView userInfoConpany;
    @BindView(R.id.user_info_position)
    TextView userInfoPosition;
    @BindView(R.id.user_info_location)
    TextView userInfoLocation;
    @BindView(R.id.user_info_university)
    TextView userInfoUniversity;
    @BindView(R.id.recycleView_label)
    RecyclerView recycleViewLabel;
    @BindView(R.id.tv_info_introduction)
    TextView tvInfoIntroduction;
    @BindView(R.id.info_photos_gridView)
    MultiGridView infoPhotosGridView;
    Toolbar toolbar;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_right_Img)
    ImageView viewHeaderRightImg;
    @BindView(R.id.view_info_introduction)
    View viewInfoIntroduction;
    @BindView(R.id.ll_info_introduction)
    LinearLayout llInfoIntroduction;
    @BindView(R.id.view_info_photos_gridView)
    View viewInfoPhotosGridView;
    @BindView(R.id.ll_info_photos_gridView)
    LinearLayout llInfoPhotosGridView;
    private UserInfoPhotoAdapter userInfoPhotoAdapter;
    private UserInfoLabeAdapter userInfoLabeAdapter;
    private UserInfoLabeDisplayAdapter userInfoLabeDisplayAdapter;
    private GeneralHttp generalHttp;
    private GeneralIdHttp generalIdHttp;
    /**
     * The most recent parsed response. onClick reads it for the edit and add-contact actions.
     */
    private UserInfoBean userInfoBean;
    /**
     * onCreate replaces this default with the "userId" extra, which may be null.
     */
    private String userId = "";
    /**
     * Shown in onCreate and dismissed at the end of handleResult, whatever response code arrives.
     */
    private DialogLoading loding;
    private List<String> labelList;
    private List<UserInfoBean.DataObject.albumsObject> albumsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout draws under the status bar, and the status bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_user_information);
        // Binding must happen before initView and before anything else touches the views.
        ButterKnife.bind(this);
        loding = new DialogLoading(this);
        loding.showloading();
        // initView makes the edit image visible, so it must run before the branch below, which
        // hides that image for other members.
        initView();
        userId = getIntent().getStringExtra("userId");
        // A null extra, or one equal to the stored id, loads the own profile and hides the
        // add-contact link. For example, an extra of "42" with a stored id of "7" loads member
        // 42's profile and hides the edit image.
        if (userId != null && !SpUtils.getInstance(this).getUserId().equals(userId)) {
            getUserOtherInfo();
            viewHeaderRightImg.setVisibility(View.GONE);
        } else {
            getUserInfo();
            userInfoAddAddress.setVisibility(View.GONE);
        }
    }

    //用户本身
    private void getUserInfo() {
        // The helper is created once and reused, so a refetch after editing posts through the same
        // object.
        if (generalHttp == null) {
            generalHttp = new GeneralHttp(this, RequestCode.UserInfoHttp);
        }
        generalHttp.putDomain("user/home/mine");
        generalHttp.post();
    }

    //他人
    private void getUserOtherInfo() {
        if (generalIdHttp == null) {
            generalIdHttp = new GeneralIdHttp(this, RequestCode.UserOtherInfoHttp);
        }
        // The target member's id is set before posting, and the helper is reused if this screen
        // fetches again.
        generalIdHttp.setUserId(userId);
        generalIdHttp.putDomain("user/home/adv");
        generalIdHttp.post();
    }

    private void initView() {
        userInfoAddAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        userInfoAddAddress.getPaint().setAntiAlias(true);//抗锯齿
        viewHeaderRightImg.setVisibility(View.VISIBLE);
        // Tapping a photo opens the picture screen and passes the tapped position in the "index"
        // extra.
        infoPhotosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UserInfoActivity.this, CommentPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                UserInfoActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Clicks on user_info_name also arrive here, but no case matches them, so nothing happens.
     */
    @OnClick({R.id.view_header_back_Img, R.id.view_header_right_Img, R.id.user_info_name, R.id.user_info_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.view_header_right_Img:
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                // The edit screen receives the current data object, and request code 1 is matched
                // again in onActivityResult.
                intent.putExtra("dataObject", userInfoBean.getData());
                startActivityForResult(intent, 1);
                break;
            case R.id.user_info_add_address:
                // The member shown: real name, phone number (username) and company.
                PhotoContactUtils.addContact(this, userInfoBean.getData().getUser().getInfo().getReal_name(),
                        userInfoBean.getData().getUser().getUsername(), userInfoBean.getData().getUser().getInfo().getCorp_name());
                break;
        }
    }

    @Override
    public void handleResult(String response, String requestCode) {
        Log.e(TAG, "handleResult: " + response);
        userInfoBean = GsonUtils.jsonToBean(response, UserInfoBean.class);
        // Code "0" fills the screen, "201" or "202" sends the user to login, and any other code
        // shows the message text as a toast.
        if (userInfoBean.getCode().equals("0")) {
            userInfoPhoto.setText(userInfoBean.getData().getUser().getUsername());// 获取名字
            // A gender value of 1 shows 男, and every other value shows 女.
            if( userInfoBean.getData().getUser().getInfo().getGender()==1){
                userInfoGender.setText("男");
            }else{
                userInfoGender.setText("女");
            }
            /*（头像）*/
            Glide.with(this)
                    .load(userInfoBean.getData().getUser().getUser_photo())
                    .placeholder(R.drawable.default_avatar)// 设置初始图片
                    .dontAnimate()
                    .error(R.drawable.default_avatar)//显示不出来时
                    .into(imgInfoHeader);
            /*（资料）*/
            userInfoName.setText(userInfoBean.getData().getUser().getInfo().getReal_name());// 获取名字
            // These fields are copied from the info object as they are.
            userInfoBirthday.setText(userInfoBean.getData().getUser().getInfo().getBirthday());// 生日
            userInfoBlood.setText(userInfoBean.getData().getUser().getInfo().getBlood_type_dic_desc());// 血型
            userInfoConstellation.setText(userInfoBean.getData().getUser().getInfo().getConstellation_dic_desc());// 星座
            userInfoIndustry.setText(userInfoBean.getData().getUser().getInfo().getCorp_trade_dic_desc());// 行业
            userInfoConpany.setText(userInfoBean.getData().getUser().getInfo().getCorp_name());// 公司
            userInfoPosition.setText(userInfoBean.getData().getUser().getInfo().getCorp_job());// 职位
            userInfoLocation.setText(userInfoBean.getData().getUser().getInfo().getCity_dic_desc());// 地点
            userInfoUniversity.setText(userInfoBean.getData().getUser().getInfo().getCollege());// 大学
            // A null or empty resume hides the introduction text together with its two surrounding
            // views; a resume shows them again.
            if (userInfoBean.getData().getUser().getInfo().getResume()==null||userInfoBean.getData().getUser().getInfo().getResume().equals("")) {
                tvInfoIntroduction.setVisibility(View.GONE);
                llInfoIntroduction.setVisibility(View.GONE);
                viewInfoIntroduction.setVisibility(View.GONE);
            }else{
                tvInfoIntroduction.setVisibility(View.VISIBLE);
                llInfoIntroduction.setVisibility(View.VISIBLE);
                viewInfoIntroduction.setVisibility(View.VISIBLE);
                tvInfoIntroduction.setText(userInfoBean.getData().getUser().getInfo().getResume());// 简介
            }
            /*（照片）*/
            albumsList = userInfoBean.getData().getAlbums();
            // An empty album hides the photo section, but the adapter is still attached below. Photos
            // show it again.
            if (albumsList.size()==0){
                infoPhotosGridView.setVisibility(View.GONE);
                llInfoPhotosGridView.setVisibility(View.GONE);
                viewInfoPhotosGridView.setVisibility(View.GONE);
            }else {
                infoPhotosGridView.setVisibility(View.VISIBLE);
                llInfoPhotosGridView.setVisibility(View.VISIBLE);
                viewInfoPhotosGridView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every response, so a refetch after editing replaces the
            // old photo list.
            userInfoPhotoAdapter = new UserInfoPhotoAdapter(this, albumsList);
            infoPhotosGridView.setAdapter(userInfoPhotoAdapter);
            /*（标签）*/
            String tags = userInfoBean.getData().getUser().getInfo().getTags_dic_desc();
            // Tags arrive as one comma-separated string, so "a,b,c" gives three labels. Without
            // tags, the label list's adapter is removed, so no labels show.
            if (tags != null && !tags.equals("")) {
                labelList = Arrays.asList(tags.split(","));
                Log.e(TAG, "initView: " + labelList);
                // Tags are laid out in a vertical staggered grid with four columns.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                recycleViewLabel.setLayoutManager(manager);
                userInfoLabeDisplayAdapter = new UserInfoLabeDisplayAdapter(this, 1);
                recycleViewLabel.setAdapter(userInfoLabeDisplayAdapter);
                // The list is handed over after the adapter is attached, and notifyDataSetChanged
                // then draws it.
                userInfoLabeDisplayAdapter.setData(labelList);
                userInfoLabeDisplayAdapter.notifyDataSetChanged();
            }else {
                recycleViewLabel.setAdapter(null);
            }
        } else if ("201".equals(userInfoBean.getCode()) || "202".equals(userInfoBean.getCode())) {
            ToLoginUtils.toLogin(this);
        } else {
            ToastUtils.getInstance(this).show(userInfoBean.getMsg());
        }
        // This runs for every response code, so the loading dialog never stays up after a reply.
        loding.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //用户本身销毁
        if (generalHttp != null) {
            generalHttp.destroyHttp();
            generalHttp = null;
        }
        //其他用户销毁
        if (generalIdHttp != null) {
            generalIdHttp.destroyHttp();
            generalIdHttp = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK fetches the own profile again. A cancelled edit
        // leaves the shown data as it is.
        if (1 == requestCode && RESULT_OK == resultCode) {
            getUserInfo();
        }
    }
}
