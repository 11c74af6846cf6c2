/*
 * Shows the detail image of one wine passed in the intent and lets the user mark or unmark it,
 * then returns the choice to the caller. onCreate reads the serialized wine under "wineLove" and
 * the "isselect" flag, loads the wine's detail image with Glide and sets the header icon to the
 * marked or unmarked drawable. A tap on the right header image finishes with result code 2 when
 * isselect was absent and 3 otherwise. Both codes return the same wine under "wineLove", and the
 * caller decides what each code means.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.utils.StatusBarUtils;

public class WineInfoActivity extends Activity {

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_right_Img)
    ImageView viewHeaderRightImg;
    @BindView(R.id.img_wine_info)
    ImageView imgWineInfo;
    private WineSelectionBean.DataObject.WineSelect wineLove;
    private String detail_img;
    private String isselect;
    private String activity_wine_id;
    private LinearLayout.LayoutParams mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_wine_info);
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("酒品详情");
        // The caller must supply a WineSelect under "wineLove", because the image load below reads
        // from it straight away.
        wineLove = (WineSelectionBean.DataObject.WineSelect) getIntent().getSerializableExtra("wineLove");
        isselect = getIntent().getStringExtra("isselect");

        // Glide is handed the application instance rather than this activity, so the load is not
        // tied to this activity's lifecycle; dontAnimate shows the image without a transition.
        Glide.with(BaseApplication.getInstance()).load(wineLove.getDetail_img()).dontAnimate().into(imgWineInfo);

        // Only the exact string "1" shows the marked icon; null or any other value shows the
        // unmarked one.
        if (isselect != null && isselect.equals("1")) {
            viewHeaderRightImg.setBackgroundResource(R.drawable.shoucang);
        } else {
            viewHeaderRightImg.setBackgroundResource(R.drawable.unshoucang);
        }
    }

    @OnClick({R.id.view_header_back_Img, R.id.view_header_right_Img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.view_header_right_Img:
                // A null isselect means the wine was not chosen, so the tap returns code 2 to add
                // it. Any non-null value returns code 3 to remove it.
                if (isselect == null) {
                    viewHeaderRightImg.setBackgroundResource(R.drawable.shoucang);
                    Intent intent = new Intent();
                    // The wine goes back unchanged so the caller can match it by activity_wine_id.
                    intent.putExtra("wineLove", wineLove);
                    setResult(2, intent);
                    finish();
                } else {
                    viewHeaderRightImg.setBackgroundResource(R.drawable.unshoucang);
                    Intent intent = new Intent();
                    intent.putExtra("wineLove", wineLove);
                    setResult(3, intent);
                    finish();
                }
                break;
        }
    }
}
