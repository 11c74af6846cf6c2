/*
 * Shows the album of the profile being edited as a photo grid and lets the user add photos to it.
 * onCreateView copies the album URLs from the host EditUserInfoActivity into photoUrls, gives them
 * to the adapter and installs a click handler. Tapping the cell just past the last photo opens a
 * popup whose buttons start TakePhoto's camera or gallery pick. TakePhoto compresses the image and
 * calls takeSuccess, which shows a loading dialog and posts the file with UserPushAlbumHttp;
 * handleResult then appends the returned URL, refreshes the grid and hides the dialog.
 * onCreateView must run before any tap or pick, since it builds the popup, the helper and the
 * adapter.
 */
package com.telvario.app.fragment.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.telvario.app.R;
import com.telvario.app.activity.user.EditUserInfoActivity;
import com.telvario.app.adapter.user.UserInfoEditPotoAdapter;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.ben.user.UserPushAlbumBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.user.UserPushAlbumHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhotoUtils;
import com.telvario.app.view.MultiGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Extending TakePhotoFragment delivers pick results to takeSuccess, takeFail and takeCancel;
 * implementing IResultHandler routes the upload response to handleResult, tagged with its request
 * code.
 */
public class UserInfoAlbumFragment extends TakePhotoFragment implements IResultHandler {
    private static final String TAG = "UserInfoAlbumFragment";
    /**
     * Created once when the class loads; getInstance hands out this same object on every call.
     */
    private static UserInfoAlbumFragment instance = new UserInfoAlbumFragment();
    /**
     * Static, and rebuilt empty in every onCreateView. It is the adapter's data, so photoUrls.size() is
     * also the grid position of the add cell.
     */
    public static List<String> photoUrls;
    Unbinder unbinder;
    @BindView(R.id.info_photos_gridView)
    MultiGridView infoPhotosGridView;
    @BindView(R.id.ll_info_photos)
    LinearLayout ll_info_photos;
    private View view;
    private EditUserInfoActivity activity;
    private UserInfoEditPotoAdapter userInfoEditPotoAdapter;
    private List<UserInfoBean.DataObject.albumsObject> albumsList;
    private TakePhoto takePhoto;
    private PopupWindow pop = null;
    private TextView cancle;
    private TextView fromCamera; // 拍照
    private TextView fromGallery; //相册挑选
    /**
     * Camera output location, replaced with a fresh URI each time a popup button is pressed.
     */
    private Uri imageUri;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * Compressed file path of the latest pick; takeSuccess sets it before getPushAlbum reads it.
     */
    private String iconPath = "";
    /**
     * Created on the first upload and reused for later ones.
     */
    private UserPushAlbumHttp userPushAlbumHttp;//推送相册
    private DialogLoading loding;
    private String iconName;
    public static UserInfoAlbumFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_userinfo_album, container, false);
        // Must come before any use of infoPhotosGridView or ll_info_photos, which stay null until
        // bound.
        unbinder = ButterKnife.bind(this, view);
        // The cast fails with ClassCastException if the host is any other activity.
        activity = (EditUserInfoActivity) getActivity();
        loding=new DialogLoading(activity);
        // A fresh list on each view creation, so URLs from an earlier view are dropped and
        // refilled from albumsList below.
        photoUrls = new ArrayList<>();

        // Must not be null, because size() is called on it below.
        albumsList = activity.dataObject.getAlbums();
        // Built before setGridItemClickListener() installs the click handler that shows it.
        InitPoPView();
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(false)
                .create();
        // Caps output at 50 * 1024 = 51200 bytes and 800 pixels; onEnableCompress applies this to
        // every later pick, so takeSuccess can read a compress path.
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);


        // A fully transparent selector, so tapped cells show no highlight.
        infoPhotosGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        userInfoEditPotoAdapter = new UserInfoEditPotoAdapter(activity);
        infoPhotosGridView.setAdapter(userInfoEditPotoAdapter);
        // With no albums, setData is skipped, so the adapter keeps its initial data until the
        // first upload. With two albums, photoUrls becomes [url0, url1] and the add cell sits at
        // position 2.
        if (albumsList.size() > 0) {
            for (UserInfoBean.DataObject.albumsObject albums : albumsList) {
                photoUrls.add(albums.getUrl());
            }
            userInfoEditPotoAdapter.setData(photoUrls);
            userInfoEditPotoAdapter.notifyDataSetChanged();
        }
        setGridItemClickListener();
        return view;
    }

    /**
     * Only a tap at position photoUrls.size() opens the picker popup. With 3 photos, positions 0–2 are
     * photos and position 3 opens the popup.
     */
    public void setGridItemClickListener() {
        infoPhotosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(infoPhotosGridView.getWindowToken(), 0); //强制隐藏键盘
                // Taps on photo cells, at positions below photoUrls.size(), do nothing beyond
                // hiding the keyboard.
                if(position==photoUrls.size()) {
                    if (pop != null) {
                        // Shown over the window of ll_info_photos; with MATCH_PARENT width and
                        // height it fills that window.
                        pop.showAtLocation(ll_info_photos, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    public void InitPoPView() {
        // A new PopupWindow replaces any previous one, so each onCreateView gets its own.
        pop = new PopupWindow(activity);
        // 取得redioView并设置事件
        View view = getLayoutInflater().inflate(R.layout.pop_edituser_gender, null);
        cancle = view.findViewById(R.id.item_popupwindows_cancel);
        fromCamera = view.findViewById(R.id.pop_edituser_man);
        fromGallery = view.findViewById(R.id.pop_edituser_woman);
        fromCamera.setText("拍照");
        fromGallery.setText("从相册选取");
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口的大小，宽度为屏幕的宽度
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());//设置窗口的背景颜色
        pop.setFocusable(true);//设置窗口具有获取焦点的能力
        pop.setOutsideTouchable(true);//设置窗口之外的部分是可触的
        pop.setContentView(view);//设置显示的内容布局文件
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUri = PhotoUtils.getImageCropUri();
                // TakePhoto writes the camera image to imageUri, then compresses it and reports
                // through takeSuccess.
                takePhoto.onPickFromCapture(imageUri);
                pop.dismiss();
            }
        });
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUri = PhotoUtils.getImageCropUri();
                takePhoto.onPickFromGallery();
                pop.dismiss();
            }
        });
    }

    /**
     * 最终完整的图片
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Compression was enabled in onCreateView, so the compressed file is the one uploaded.
        iconPath = result.getImage().getCompressPath();
        // Shown before the request; handleResult dismisses it once a response arrives.
        loding.showloading();
        getPushAlbum();
        iconName= PhotoUtils.getFileName(iconPath);
    }

    private void getPushAlbum() {
        // Built once with the UserPushAlbumHttp request code, which handleResult checks to
        // recognise the response.
        if (userPushAlbumHttp == null) {
            userPushAlbumHttp = new UserPushAlbumHttp(this, RequestCode.UserPushAlbumHttp);
        }
        userPushAlbumHttp.setImg(iconPath);
        userPushAlbumHttp.post();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound grid and container fields; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        Log.e(TAG, "handleResult: "+result );
        // Responses with any other request code skip straight to dismissing the loading dialog.
        if (requestCode.equals(RequestCode.UserPushAlbumHttp)) {
            UserPushAlbumBean albumBean = GsonUtils.jsonToBean(result, UserPushAlbumBean.class);
            // Only code "0" adds the photo. Appending the URL moves the add cell one place right:
            // with 3 photos it goes from position 3 to 4.
            if (albumBean.getCode().equals("0")) {
                albumBean.getData().getKey();
                String url = albumBean.getData().getUrl();
                photoUrls.add(url);
                Log.e(TAG, "handleResult:getView 更新" );
                userInfoEditPotoAdapter.setData(photoUrls);
                userInfoEditPotoAdapter.notifyDataSetChanged();
            }
        }
        // Runs for a success, a non-zero code and other request codes alike, so the dialog shown
        // in takeSuccess is hidden in each of these cases.
        loding.dismiss();
    }
}
