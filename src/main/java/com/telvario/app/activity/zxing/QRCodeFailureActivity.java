/*
 * Shows a fixed scan-failure screen listing three possible causes; both the back arrow and the
 * renew button just finish it, returning to the scanner that started it.
 */
package com.telvario.app.activity.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.utils.StatusBarUtils;

public class QRCodeFailureActivity extends Activity {

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.tv_qrcode_renew)
    TextView tvQrcodeRenew;
    @BindView(R.id.tv_qrcode_content)
    TextView tvQrcodeContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_qrcode_failuer);
        // Must follow setContentView, since the @BindView fields are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("扫码失败");
        tvQrcodeContent.setText("1.网络不稳定，建议使用Wi-Fi网络进行扫描\n" +
                "2.二维码已失效，刷新二维码 \n" +
                "3.高级会员邀请已达上限\n");


    }

    /**
     * Renew does the same as back: QRCodeActivity stays beneath this screen, and its onStart
     * restarts the camera and spotting once it is visible again.
     */
    @OnClick({R.id.view_header_back_Img, R.id.tv_qrcode_renew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:      //返回
                finish();
                break;

            case R.id.tv_qrcode_renew:           //刷新
                finish();
                break;
        }
    }
}
