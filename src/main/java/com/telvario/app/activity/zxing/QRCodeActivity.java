package com.telvario.app.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.activity.login.AddInformation1Activity;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.HuodongCheckinHttp;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhotoUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.zxing.QRCodeView;
import com.telvario.app.view.zxing.ZXingView;

import org.json.JSONException;

public class QRCodeActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener, IResultHandler {
    private static final String TAG = QRCodeActivity.class.getSimpleName();
    /**
     * Request code for the gallery picker; onActivityResult decodes an image only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private ImageView view_header_back_Img, flashlight_select, album_select;
    private ZXingView mZXingView;
    private TextView zxing_what, pop_scan_prompt_confirm;
    private TextView view_header_title_Tx;
    private RelativeLayout rl_zxing;
    /**
     * Tracks whether the torch is on; each flashlight tap flips it and chooses the icon and the
     * open or close call from its current value.
     */
    private boolean flashlight = false;
    private PopupWindow pop = null;
    private String activity_id;
    private HuodongCheckinHttp huodongCheckinHttp;
    private String userId = "";
    /**
     * Read from the "type" extra; only "1" changes routing in onScanQRCodeSuccess, and comparing
     * as "1".equals(type) sends a missing extra (null) down the return-to-caller path.
     */
    private String type="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the layout extends under a transparent status bar, so the scan view
        // fills the screen behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_zxing);
        activity_id = getIntent().getStringExtra("activity_id");
        type=getIntent().getStringExtra("type");
        Log.e(TAG, "result:activity_id" + activity_id);
        InitPoPView();
        mZXingView = findViewById(R.id.zxingview);
        flashlight_select = findViewById(R.id.flashlight_select);
        album_select = findViewById(R.id.album_select);
        zxing_what = findViewById(R.id.zxing_what);
        view_header_back_Img = findViewById(R.id.view_header_back_Img);
        view_header_title_Tx = findViewById(R.id.view_header_title_Tx);
        rl_zxing = findViewById(R.id.rl_zxing);
        mZXingView.setDelegate(this);
        flashlight_select.setOnClickListener(this);
        album_select.setOnClickListener(this);
        zxing_what.setOnClickListener(this);
        view_header_back_Img.setOnClickListener(this);

        view_header_title_Tx.setText("扫一扫");

    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        Log.e(TAG, "onScanQRCodeSuccess:" + result);
        setTitle("扫描结果为：" + result);
        // Matched with contains, so text before the scheme, like a leading space, is still
        // accepted. A result shorter than the 32-character id goes to the failure screen.
        if (result.contains("pyservice://") && result.length() >= 32) {
            if (result.contains("activity-sign")) {
                // The user id is the last 32 characters.
                userId = result.substring((result.length() - 32));
                Log.e(TAG, "onScanQRCodeSuccess: " + result);
                getHuoodngCheckin(userId);
            } else {

                // Type "1" hands the id on to AddInformation1Activity; any other type returns it
                // to the caller as the "userId" extra with RESULT_OK. Both paths reach finish
                // below.
                if("1".equals(type)){
                    userId=result.substring(result.length()-32);
                    Intent intent=new Intent(this,AddInformation1Activity.class);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                }else {
                    userId = result.substring((result.length() - 32));
                    Intent intent = new Intent();
                    intent.putExtra("userId", userId);
                    setResult(RESULT_OK, intent);
                }
                Log.e(TAG, "onCreate:000 userId_other" + userId);
                finish();
            }

        } else {
            Intent intent = new Intent(this, QRCodeFailureActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Creates one request object on first use, with this activity as its handler and the
     * HuodongCheckinHttp request code, then reuses it, setting the id again before each post.
     * handleResult checks replies against that same code.
     */
    private void getHuoodngCheckin(String activity_id) {
        if (huodongCheckinHttp == null) {
            huodongCheckinHttp = new HuodongCheckinHttp(this, RequestCode.HuodongCheckinHttp);
        }
        huodongCheckinHttp.setActivityId(activity_id);
        huodongCheckinHttp.post();
    }


    /**
     * Only replies carrying the check-in request code are handled. A body code of "0" means
     * success: a toast, RESULT_OK with no data, and finish. Any other code opens the failure
     * screen and keeps the scanner open underneath.
     */
    @Override
    public void handleResult(String result, String code) throws JSONException {
        Log.e(TAG, "onScanQRCodeSuccesshandleResult: " + result);
        if (code.equals(RequestCode.HuodongCheckinHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                ToastUtils.getInstance(this).show("签到成功!");
                setResult(RESULT_OK);
                finish();

            } else {
                Intent intent = new Intent(this, QRCodeFailureActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * Appends the low-light hint to the scan box tip at most once while dark, and cuts it off when
     * light returns. The cut keeps only the text before the hint's first occurrence, so a tip
     * "Align" becomes "Align" plus the hint and then "Align" again; anything after the hint would
     * be dropped too.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    public void InitPoPView() {

        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_scan_prompt, null);
        pop_scan_prompt_confirm = view.findViewById(R.id.pop_scan_prompt_confirm);
        pop_scan_prompt_confirm.setOnClickListener(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with the focusable and outside-touchable settings, lets
        // the back key and outside taps dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This listener replaces the activity set just above, so the confirm button only dismisses
        // the popup and never reaches onClick.
        pop_scan_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:        //返回
                finish();
                break;

            case R.id.flashlight_select:

                if (flashlight) {
                    flashlight_select.setBackgroundResource(R.drawable.flashlight_unselect);
                    flashlight = false;
                    mZXingView.closeFlashlight();

                } else {
                    flashlight_select.setBackgroundResource(R.drawable.flashlight_select);
                    flashlight = true;
                    mZXingView.openFlashlight();
                }

                break;

            case R.id.album_select:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;

            case R.id.zxing_what:
                // rl_zxing only supplies the window to attach to; with match-parent size the popup
                // covers the whole screen.
                pop.showAtLocation(rl_zxing, Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts recognition for every returning result, whatever its request or result code,
        // before any picked image is decoded.
        mZXingView.startSpotAndShowRect();
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // decodeQRCode is given a file path, so the picked Uri is first resolved through
            // PhotoUtils; data is read only after the RESULT_OK and request-code check.
            String picturePath = PhotoUtils.getRealFilePath(this, data.getData());
            mZXingView.decodeQRCode(picturePath);
        }
    }
}
