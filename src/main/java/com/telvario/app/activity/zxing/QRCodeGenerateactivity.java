/*
 * Shows an invitation QR code for the signed-in user. The code text is built from the stored user
 * id, encoded off the main thread and then placed in imgQrcode; the refresh button re-encodes it
 * twice in quick succession.
 */
package com.telvario.app.activity.zxing;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.view.zxing.BGAQRCodeUtil;
import com.telvario.app.view.zxing.QRCodeEncoder;

public class QRCodeGenerateactivity extends AppCompatActivity {

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_qrcode_obtain)
    TextView tvQrcodeObtain;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_qrcode_generate);
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("邀请好友成为高级会员");
        initView();

        createQRCode("");


    }

    private void createQRCode(String state) {
        createChineseQRCode(state);
    }

    private void createChineseQRCode(final String state) {

        // Read at each encode, so a changed stored id shows up on refresh.
        userId = SpUtils.getInstance(this).getUserId();
        new AsyncTask<Void, Void, Bitmap>() {
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(" pyservice://mycard:" + userId+state, BGAQRCodeUtil.dp2px(QRCodeGenerateactivity.this, 150));

                return bitmap;
            }

            // Runs on the main thread; a null bitmap means encoding failed, and only a toast is
            // shown.
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imgQrcode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(QRCodeGenerateactivity.this, "生成中文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @OnClick({R.id.view_header_back_Img, R.id.tv_qrcode_obtain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:      //返回
                finish();
                break;

            case R.id.tv_qrcode_obtain:           //刷新二维码
                // Draws with state "123" and, 20 ms later, with "" again. AsyncTask's default
                // serial executor finishes the two tasks in order, so the final image is the same
                // plain code shown at start.
                createQRCode("123");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createQRCode("");

                    }
                }, 20);
                break;
        }
    }

    private void initView() {
    }
}
