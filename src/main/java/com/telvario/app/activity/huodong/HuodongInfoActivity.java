/*
 * Shows one event's details, fetched for the activity_id extra, and lets a logged-in user call the
 * contact, open the registrant list, view wine images or sign up. onCreate shows a loading dialog
 * and posts the detail request. Every reply arrives in handleResult, which dispatches on the
 * request tag, fills the views, stores the parsed activity and wine list in fields, and dismisses
 * the dialog. Signing up takes two requests in order: a permission check, whose success with a
 * loaded activity opens a confirmation dialog, then the signup request sent from that dialog's
 * button. onDestroy tears down the WebView and the three HTTP helpers.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.activity.login.LoginMemberActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.adapter.huodong.FeatureRedwinHoriAdapter;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.huodong.HuodongInfoBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.PermissionHttp;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.HuodongInfoHttp;
import com.telvario.app.http.huodong.HuodongSignupHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.ui.HuodongSignupDialog;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.TimeUtil;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.pulltorefresh.recycle.SpaceItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the result handler for all three HTTP helpers it creates, passing itself and a distinct
 * RequestCode tag to each so handleResult can tell their replies apart.
 */
public class HuodongInfoActivity extends Activity implements IResultHandler {

    @BindView(R.id.img_header_bc)
    ImageView imgHeaderBc;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_right_Img)
    ImageView viewHeaderRightImg;
    @BindView(R.id.view_header_Rel)
    RelativeLayout viewHeaderRel;
    @BindView(R.id.rl_header_bc)
    RelativeLayout rlHeaderBc;
    @BindView(R.id.huodong_info_city)
    TextView huodongInfoCity;
    @BindView(R.id.huodong_info_projectname)
    TextView huodongInfoProjectname;
    @BindView(R.id.huodong_info_huodongname)
    TextView huodongInfoHuodongname;
    @BindView(R.id.huodong_info_registeryfee)
    TextView huodongInfoRegisteryfee;
    @BindView(R.id.huodong_info_adress)
    TextView huodongInfoAdress;
    @BindView(R.id.huodong_info_time)
    TextView huodongInfoTime;
    @BindView(R.id.huodong_info_limitpeople)
    TextView huodongInfoLimitpeople;
    @BindView(R.id.huodong_info_contact)
    TextView huodongInfoContact;
    @BindView(R.id.huodong_info_photo)
    TextView huodongInfoPhoto;
    @BindView(R.id.huodong_info_people)
    TextView huodongInfoPeople;
    @BindView(R.id.huodong_info_webview)
    WebView huodongInfoWebview;
    @BindView(R.id.huodong_info_signup)
    Button huodongInfoSignup;
    @BindView(R.id.feature_redwin_recycle)
    RecyclerView featureRedwinRecycle;
    @BindView(R.id.view_feature_redwin_recycle)
    View view_feature_redwin_recycle;
    @BindView(R.id.ll_feature_redwin_recycle)
    LinearLayout ll_feature_redwin_recycle;



    /**
     * Set only by a successful detail reply and null until then, which is why the permission
     * branch checks it before showing the signup dialog.
     */
    private HuodongInfoBean.DataObject.DetailObject.ActivityObject activity;
    private FeatureRedwinHoriAdapter featureRedwinHoriAdapter;
    /**
     * Read once from the launching intent and passed to the detail and signup requests and to the
     * registrant list screen; it is null if the intent lacks the extra.
     */
    private String activity_id;
    /**
     * Holds the wines of the last detail reply; the wine click listener reads it when an item is
     * tapped, so item positions index into this list.
     */
    private List<HuodongInfoBean.DataObject.DetailObject.WinesList> winesList;
    private HuodongInfoBean huodongInfoBean;
    /**
     * Written by the download thread in returnBitMap and returned after the join; a failed
     * download leaves the previous value in place.
     */
    private Bitmap bitmap;
    private HuodongInfoHttp huodongInfoHttp;
    private static final String TAG = "HuodongInfoActivity";
    private HuodongSignupHttp huodongSignupHttp;
    private PermissionHttp permissionHttp;
    /**
     * Shown in onCreate and dismissed only in the detail branch of handleResult.
     */
    private DialogLoading loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the layout extends under a transparent status bar.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
            getWindow().setStatusBarColor( Color.TRANSPARENT );
        }

        StatusBarUtils.getStatusBarHeight(this);
        setContentView(R.layout.activity_huodong_information);
        // Binding must follow setContentView and come before initView and handleResult, because
        // both use the bound views.
        ButterKnife.bind(this);
        loding = new DialogLoading(this);
        loding.showloading();
        activity_id = getIntent().getStringExtra("activity_id");
        // handleResult uses the adapter created in initView, so the detail reply must not be
        // handled before initView has run.
        getHuodongInfo();
        initView();

    }

    /**
     * 获取活动详情信息
     */
    private void getHuodongInfo() {
        // The helper is created once and reused on later calls; onDestroy releases it.
        if (huodongInfoHttp == null) {
            huodongInfoHttp = new HuodongInfoHttp(this, RequestCode.HuodongInfoHttp);
        }
        // The path and activity id are set on each call before posting; the reply comes back
        // through handleResult under the HuodongInfoHttp tag.
        huodongInfoHttp.putDomain("acticity/detail");
        huodongInfoHttp.setActivityId(activity_id);
        huodongInfoHttp.post();
    }


    /**
     * 活动报名
     */
    private void getHuodongSignup() {
        // Called only from the signup dialog's button; its reply is handled under the
        // HuodongSignupHttp tag.
        if(huodongSignupHttp == null){
            huodongSignupHttp = new HuodongSignupHttp(this, RequestCode.HuodongSignupHttp);
        }
        huodongSignupHttp.setActivityId(activity_id);
        huodongSignupHttp.post();
    }

    /**
     * 获取活动报名权限
     */
    public void getPermission(){
        if(permissionHttp == null){
            // The PermissionHttp_H_WD tag is what handleResult matches to decide whether to open
            // the signup dialog.
            permissionHttp = new PermissionHttp(this, RequestCode.PermissionHttp_H_WD);
        }
        permissionHttp.setRoleKey("H-BM");
        permissionHttp.post();
    }

    private void initView() {

        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // set again on the next line; the same pair is repeated for the phone view.
        huodongInfoPeople.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        huodongInfoPeople.getPaint().setAntiAlias(true);//抗锯齿

        huodongInfoPhoto.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        huodongInfoPhoto.getPaint().setAntiAlias(true);//抗锯齿
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        featureRedwinRecycle.addItemDecoration(new SpaceItemDecoration(30, 0));
        featureRedwinRecycle.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; handleResult fills it from the wine list of the detail reply.
        featureRedwinHoriAdapter = new FeatureRedwinHoriAdapter(this);
        featureRedwinRecycle.setAdapter(featureRedwinHoriAdapter);
        initLister();

        // Compatibility mode lets the HTML content load some insecure subresources, such as
        // images, inside a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            huodongInfoWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initLister() {

        // This listener does nothing; setWineClickListener replaces it once the detail reply
        // contains wines.
        featureRedwinHoriAdapter.setOnItemClickListener(new FeatureRedwinHoriAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Each of the three content actions first checks the stored token; a null or empty token opens
     * the login screen instead of performing the action.
     */
    @OnClick({R.id.huodong_info_people, R.id.huodong_info_photo, R.id.huodong_info_signup,R.id.view_header_back_Img})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.huodong_info_people://查看报名列表
                if(SpUtils.getInstance(this).getToken()==null ||SpUtils.getInstance(this).getToken().equals("") ){
                    startActivity(new Intent(this, LoginMemberActivity.class));
                }else{
                    intent = new Intent(this, HuodongRegisteredListActivity.class);
                    intent.putExtra("activity_id", activity_id);
                    startActivity(intent);
                }
                break;
            case R.id.huodong_info_photo://电话联系方式
                if(SpUtils.getInstance(this).getToken()==null ||SpUtils.getInstance(this).getToken().equals("") ){
                    startActivity(new Intent(this, LoginMemberActivity.class));
                }else{
                    // Dials whatever number the phone view currently shows, which handleResult
                    // fills from the contact phone of the detail reply.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + huodongInfoPhoto.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.huodong_info_signup:
                if(SpUtils.getInstance(this).getToken()==null ||SpUtils.getInstance(this).getToken().equals("") ){
                    startActivity(new Intent(this, LoginMemberActivity.class));
                }else{
                    // The dialog is not opened here; the permission reply decides, and
                    // handleResult opens the dialog only on code 0.
                    getPermission();
                }

                break;
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

    /**
     * 报名对话框
     */
    private void showDialog() {

            // Reads the activity field, so it must only run after a successful detail reply; its
            // one caller checks activity for null first.
            final HuodongSignupDialog dialog = new HuodongSignupDialog(this, R.style.Huoodng_Signup_Dialog);
            dialog.setThemeText("活动主题：" + activity.getTitle());
            // The time line shows the entry stop time as received, not the formatted range shown
            // on the page.
            dialog.setTimeText("活动时间：" + activity.getEntry_stop_time());
            dialog.setAddressText("活动地址 ：" + activity.getAddress());
            dialog.setPriceText("活动收费 ：¥" + activity.getPrice());
            dialog.setSignupBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the signup request and dismisses at once; the outcome updates the
                    // signup button later in handleResult.
                    getHuodongSignup();
                    dialog.dismiss();
                }
            });
            dialog.show();


    }

    @Override
    public void handleResult(String result, String requestTag) throws JSONException {
        Log.e(TAG, "handleResult: " + result);

        if (requestTag.equals(RequestCode.HuodongInfoHttp)) {
            huodongInfoBean = GsonUtils.jsonToBean(result, HuodongInfoBean.class);
            // Code 0 fills the page, 201 or 202 go to login through ToLoginUtils, and any other
            // code shows the server message; the loading dialog is dismissed in all three cases.
            if( "0".equals(huodongInfoBean.getCode())) {
                activity = huodongInfoBean.getData().getDetail().getActivity();
                huodongInfoCity.setText(activity.getCity_dic_desc());
                huodongInfoProjectname.setText(huodongInfoBean.getData().getDetail().getActivity_type().getType_name());
                huodongInfoHuodongname.setText(activity.getTitle());
                huodongInfoRegisteryfee.setText("¥" + activity.getPrice());//报名费
                huodongInfoAdress.setText(activity.getAddress());
                String entryStopTime = activity.getEntry_stop_time();
                String beginTime = activity.getBegin_time();
                // These stay empty when the source field is empty or fails to parse.
                String entryStopText = "";
                String beginText = "";
                if (beginTime != null && !beginTime.equals("")) {
                    try {
                        beginText = TimeUtil.intercept(beginTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (entryStopTime != null && !entryStopTime.equals("")) {
                    try {
                        entryStopText = TimeUtil.intercept2(entryStopTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Example: with a begin time present and the entry stop time empty, the view shows
                // the formatted begin time followed by a bare dash.
                huodongInfoTime.setText(beginText + "-" + entryStopText);

                // Example: a max_user of 50 is shown as 50 followed by the people unit character.
                huodongInfoLimitpeople.setText(activity.getMax_user() + "人");
                huodongInfoContact.setText(activity.getContact_name());
                huodongInfoPhoto.setText(activity.getContact_phone());
                // A closed status disables clicks and switches to the unsignup background; the
                // label comes from the status title whether the status is open or not.
                if (!huodongInfoBean.getData().getDetail().getStatus().isOpen()) {
                    huodongInfoSignup.setClickable(false);
                    huodongInfoSignup.setBackgroundResource(R.drawable.shape_btn_unsignup);
                }
                huodongInfoSignup.setText(huodongInfoBean.getData().getDetail().getStatus().getTitle());
                winesList = huodongInfoBean.getData().getDetail().getWines();
                Log.e(TAG, "handleResult: "+winesList );
                // With wines present, setWineClickListener replaces the empty click listener
                // installed by initLister; with none, all three views of the wine strip are hidden.
                if(winesList.size()>0) {
                    featureRedwinHoriAdapter.setData(winesList);
                    featureRedwinHoriAdapter.notifyDataSetChanged();
                    setWineClickListener();
                }else{
                    featureRedwinRecycle.setVisibility(View.GONE);
                    view_feature_redwin_recycle.setVisibility(View.GONE);
                    ll_feature_redwin_recycle.setVisibility(View.GONE);

                }

                // A null base URL loads the content HTML with no page origin; the settings below
                // unblock network images and fit the content to a single column.
                huodongInfoWebview.loadDataWithBaseURL(null,activity.getContent(),"text/html","UTF-8",null);

                huodongInfoWebview.getSettings().setBlockNetworkImage(false);
                huodongInfoWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                huodongInfoWebview.getSettings().setLoadsImagesAutomatically(true);
                //页面内跳转
                huodongInfoWebview.requestFocus();
                huodongInfoWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Only http and https links are loaded inside this WebView; a null url or
                        // any other scheme is dropped, and returning true keeps the system from
                        // handling every link itself.
                        String scheme = url == null ? null : Uri.parse(url).getScheme();
                        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle; the same drawable is shown while loading and on error.
                Glide.with(BaseApplication.getInstance()).load(activity.getActivity_img()).placeholder(R.drawable.loginbackground).dontAnimate().error(R.drawable.loginbackground).into(imgHeaderBc);
            }else if("201".equals(huodongInfoBean.getCode()) ||"202".equals(huodongInfoBean.getCode()) ){
                ToLoginUtils.toLogin(this);
            }else{
                ToastUtils.getInstance(this).show(huodongInfoBean.getMsg());
            }
            loding.dismiss();
        } else if (requestTag.equals(RequestCode.HuodongSignupHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // Code 0 marks the user as signed up by disabling the button and changing its label;
            // 203 shows a fixed message and any other code shows the server message.
            if( "0".equals(baseBean.getCode()) ) {
                huodongInfoSignup.setClickable(false);
                huodongInfoSignup.setBackgroundResource(R.drawable.shape_btn_unsignup);
                huodongInfoSignup.setText("活动已报名");
            }else if("203".equals(baseBean.getCode()) ) {
                ToastUtils.getInstance(this).show("仅高级会员才可报名");
            }
            else {
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }

        }else if (requestTag.equals(RequestCode.PermissionHttp_H_WD)) {
            Log.e(TAG, "handleResult:PermissionHttp_H_WD"+result );
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // Any failure code other than 203 is dropped with no message. The activity check keeps
            // showDialog from reading a null activity before a detail reply has succeeded.
            if (baseBean.getCode().equals("0") && activity != null) {
                showDialog();
            }else if (baseBean.getCode().equals("203")) {
                ToastUtils.getInstance(this).show("仅高级会员才可报名");
            }
        }
    }



    /**
     * Installed only when the detail reply has wines; it rebuilds the image list from winesList at
     * click time, so it reflects the latest reply.
     */
    private void setWineClickListener() {

        featureRedwinHoriAdapter.setOnItemClickListener(new FeatureRedwinHoriAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                int sizes = winesList.size();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < sizes; i++) {
                    images.add(winesList.get(i).getDetail_img());
                }
                Intent intent = new Intent(HuodongInfoActivity.this, CommentPictureActivity.class);
                Bundle bundle = new Bundle();
                // Example: tapping the third wine passes index 2 with every wine's detail image,
                // so the viewer opens on that wine.
                bundle.putInt("index", position);
                bundle.putString("picImg", "");
                // The cast holds because images was created as an ArrayList above.
                bundle.putStringArrayList("image", (ArrayList<String>) images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied, detached from its parent and then destroyed, and the field is
        // nulled afterwards.
        if (huodongInfoWebview != null) {
            huodongInfoWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            huodongInfoWebview.clearHistory();
            ((ViewGroup) huodongInfoWebview.getParent()).removeView(huodongInfoWebview);
            huodongInfoWebview.destroy();
            huodongInfoWebview = null;
        }
        // Each helper that was created is released through destroyHttp and its field is cleared;
        // helpers never created are skipped.
        if(huodongInfoHttp != null) {
            huodongInfoHttp.destroyHttp();
            huodongInfoHttp=null;
        }
        if(huodongSignupHttp != null) {
            huodongSignupHttp.destroyHttp();
            huodongSignupHttp=null;
        }
        if(permissionHttp != null) {
            permissionHttp.destroyHttp();
            permissionHttp=null;
        }
    }

    /**
     * 获取bitmap
     */
    public Bitmap returnBitMap(final String url) {
            // The thread fills the bitmap field; this method waits for it before returning the field.
            Thread download = new Thread(new Runnable() {
                @Override
                public void run() {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl
                                .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // decodeStream returns null when the stream cannot be decoded as an image,
                        // and that null then becomes the returned value.
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            download.start();
            try {
                // join blocks the caller until the download ends, so the field read below holds
                // this call's result unless the wait is interrupted.
                download.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        return bitmap;
    }
}
