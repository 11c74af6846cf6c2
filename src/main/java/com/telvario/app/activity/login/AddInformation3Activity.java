/*
 * Final step of the profile-completion flow. It takes the profile values passed in through the
 * launching Intent and asks for an avatar, which can be the user's existing photo or a new
 * square-cropped, compressed image taken with the camera or picked from the gallery. Pressing next
 * posts an edit request carrying every value. When that request returns code "0", a second request
 * is posted. When the second request also succeeds, an event is posted on the default EventBus,
 * RESULT_OK is set and the screen closes. The two HTTP helpers are created lazily, reused across
 * taps and released in onDestroy.
 */
package com.telvario.app.activity.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.telvario.app.R;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.user.UserEditHttp;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhotoUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 完善信息3
 */
public class AddInformation3Activity extends TakePhotoActivity implements IResultHandler {

    private static final String TAG = "AddInformation3Activity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.add_info_header)
    CircleImageView add_info_header;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.ll_info_header)
    LinearLayout ll_info_header;
    @BindView(R.id.add_info_nextstep)
    Button add_info_nextstep;

    /**
     * Built once in InitPoPView during onCreate; the avatar click calls showAtLocation on it
     * directly, so it must exist before any click arrives.
     */
    private PopupWindow pop = null;

    private TextView cancle, fromCamera, fromGallery;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    /**
     * An empty iconPath means no avatar yet, and the next-step check compares against "". It holds
     * either the existing photo value copied in initView or a local compressed file path set by
     * takeSuccess.
     */
    private String iconPath = "", iconName;
    /**
     * Replaced with a new crop target URI every time the camera or gallery option is tapped.
     */
    private Uri imageUri;
    private String userId_other = "";
    private String name = "";
    private String dic_code_industru,dic_value_industru;
    private String positionname = "";
    private String companyname = "";
    private String dic_code_blood = "";
    private String dic_code_constellation = "";
    private String dic_code_gender = "";
    private String dic_code_birthday = "";
    private GeneralHttp generalHttp;
    /**
     * Read from the Intent in initView and dereferenced there without a null check, so the caller
     * must pass a "dataObject" extra whose user and photo values are non-null.
     */
    public UserInfoBean.DataObject dataObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_add_infomation3);
        // Binding must follow setContentView because ButterKnife looks the annotated views up in
        // the inflated layout; the title, initView and the popup all need those views.
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("完善信息");
        initView();
        InitPoPView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Each missing extra comes back as null and is handed unchanged to the matching
        // UserEditHttp setter in getUserEdit.
        userId_other = intent.getStringExtra("userId_other");
        name = intent.getStringExtra("name");
        dic_code_gender = intent.getStringExtra("dic_code_gender");
        dic_code_birthday = intent.getStringExtra("dic_code_birthday");
        dic_code_constellation = intent.getStringExtra("dic_code_constellation");
        dic_code_blood = intent.getStringExtra("dic_code_blood");
        dic_code_industru = intent.getStringExtra("dic_code_industru");
        companyname = intent.getStringExtra("companyname");
        positionname = intent.getStringExtra("positionname");
        dataObject = (UserInfoBean.DataObject) getIntent().getSerializableExtra("dataObject");

        // A non-empty existing photo counts as an avatar, so the user can press next without
        // choosing a new image; Glide falls back to the default avatar while loading or on error.
        if (!dataObject.getUser().getUser_photo().isEmpty()){
            iconPath = dataObject.getUser().getUser_photo();
            Glide.with(this).load(dataObject.getUser().getUser_photo())
                    .placeholder(R.drawable.default_avatar).dontAnimate().error(R.drawable.default_avatar).into(add_info_header);
        }
        takePhoto = getTakePhoto();
        // Forces a 1:1 aspect ratio so the avatar is square.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Caps compressed output at a size limit of 50 * 1024 = 51200 and a pixel limit of 800;
        // takeSuccess later reads the compressed path, not the original.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @OnClick({R.id.add_info_header, R.id.view_header_back_Img, R.id.add_info_nextstep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.add_info_header:
                //弹出pop
                pop.showAtLocation(ll_info_header, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.add_info_nextstep:
                // Blocks submission until iconPath is non-empty, whether set from the existing
                // photo or from a taken picture.
                if (!iconPath.equals("")) {
                    getUserEdit();
                } else {
                    ToastUtils.getInstance(this).show("请上传头像!");
                }
                break;
        }
    }

    private void getUserEdit() {
        // Created on first use and reused; its request code is what routes the reply into the
        // first branch of handleResult.
        if (userEditHttp == null) {
            userEditHttp = new UserEditHttp(this, RequestCode.UserEditHttp);
        }
        userEditHttp.setResponsible(userId_other);
        userEditHttp.setRealName(name);
        userEditHttp.setGender(dic_code_gender);
        userEditHttp.setBirthday(dic_code_birthday);
        userEditHttp.setConstellation(dic_code_constellation);
        userEditHttp.setBloodType(dic_code_blood);
        userEditHttp.setCorpTrade(dic_code_industru);
        userEditHttp.setCorpName(companyname);
        userEditHttp.setCorpJob(positionname);
        // iconPath may be either the existing photo value or a local file path, depending on
        // whether takeSuccess has run since initView.
        userEditHttp.setUserPhoto(iconPath);

        userEditHttp.post();
    }

    private UserEditHttp userEditHttp;

    /**
     * Posted only from handleResult after the edit request returns code "0", so the two requests
     * always run in that order.
     */
    private void getApplyuser() {
        if (generalHttp == null) {
            generalHttp = new GeneralHttp(this, RequestCode.Applyuserttp);
        }
        generalHttp.putDomain("user/apply-adv");

        generalHttp.post();
    }

    /**
     * Inflates a gender-choice popup layout and relabels its two options as camera and gallery;
     * the cancel entry only dismisses.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_edituser_gender, null);
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        fromCamera = (TextView) view.findViewById(R.id.pop_edituser_man);
        fromGallery = (TextView) view.findViewById(R.id.pop_edituser_woman);
        fromCamera.setText("拍照");
        fromGallery.setText("从相册选取");
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with focusable and outside-touchable lets an outside tap
        // or the back key dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUri = PhotoUtils.getImageCropUri();
                // Starts capture with cropping into the fresh URI; the outcome arrives later
                // through takeSuccess, takeFail or takeCancel.
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                pop.dismiss();
            }
        });
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUri = PhotoUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                pop.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Overwrites any existing photo value from initView, so a later submission sends the new
        // local compressed file instead.
        iconPath = result.getImage().getCompressPath();
        Log.e(TAG, "takeSuccess: iconPath" + iconPath);
        iconName = PhotoUtils.getFileName(iconPath);
        Glide.with(this).load(iconPath).into(add_info_header);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        if (requestCode.equals(RequestCode.UserEditHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                getApplyuser();
            } else {
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        } else if (requestCode.equals(RequestCode.Applyuserttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                // Subscribers on the default EventBus receive this bean with user set to "yes".
                ExitAppCallbackBean callbackBean = new ExitAppCallbackBean();
                callbackBean.setUser("yes");
                EventBus.getDefault().post(callbackBean);
                ToastUtils.getInstance(this).show("信息填报成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each helper is released only if it was created and then nulled, so a later getUserEdit
        // or getApplyuser call would build a new one.
        super.onDestroy();
        if (userEditHttp != null) {
            userEditHttp.destroyHttp();
            userEditHttp = null;
        }
        if (generalHttp != null) {
            generalHttp.destroyHttp();
            generalHttp = null;
        }
    }
}
