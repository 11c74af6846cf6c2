/*
 * Shows one event's wine selections as a horizontal banner and opens a full-screen picture viewer
 * for them. onCreate binds the views, shows a loading dialog, posts a request keyed by the
 * activity_id extra, and then sets up the banner adapter. The response comes back in handleResult,
 * because this activity is passed to the request as its result handler. handleResult stores the
 * list, feeds the adapter and closes the dialog. The stored list is shared: handleResult sets it,
 * and the banner click listener reads it to build the image URLs.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.adapter.huodong.WineSelectInfoBannerAdapter;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.WineFavourListHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.view.bannerlayout.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WineSelectionInfoActivity extends Activity implements IResultHandler {

    private static final String TAG = "WineSelectionInfoActivi";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.recycler)
    BannerLayout recycler;
    @BindView(R.id.wine_view)
    TextView wineView;
    private WineSelectInfoBannerAdapter wineSelectInfoBannerAdapter;
    private DialogLoading loding;
    private WineFavourListHttp wineFavourListHttp;
    private String activity_id;
    private List<WineSelectionBean.DataObject.WineSelect> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_wine_selection_info);
        // Binding must come before any view field is touched, so the title text and the banner
        // setup below depend on it.
        ButterKnife.bind(this);
        loding = new DialogLoading(WineSelectionInfoActivity.this);
        // The dialog stays up until handleResult dismisses it, which it does after every response
        // whatever the code.
        loding.showloading();
        viewHeaderTitleTx.setText("活动名称");
        // This may be null when the launching intent carries no such extra, and it is passed to
        // the request unchanged.
        activity_id = getIntent().getStringExtra("activity_id");
        getWineFavourList();
        initView();
    }

    private void getWineFavourList() {
        // The request object is built once and reused on later calls, with the activity id set
        // again before each post.
        if (wineFavourListHttp == null) {
            wineFavourListHttp = new WineFavourListHttp(this, RequestCode.WineFavourListHttp);
        }
        wineFavourListHttp.setActivityId(activity_id);
        wineFavourListHttp.post();
    }

    private void initView() {
        recycler.setShowIndicator(false);
        recycler.setItemSpace(50);
        // The adapter starts empty, and handleResult supplies its data later.
        wineSelectInfoBannerAdapter = new WineSelectInfoBannerAdapter(this);
        recycler.setAdapter(wineSelectInfoBannerAdapter);
        wineSelectInfoBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Open the picture viewer with all detail images, starting at the clicked one
                ArrayList<String> images = new ArrayList<>();
                for (WineSelectionBean.DataObject.WineSelect wineSelect:list) {
                    images.add(wineSelect.getDetail_img());
                }
                Intent intent = new Intent(WineSelectionInfoActivity.this, CommentPictureActivity.class);
                Bundle bundle = new Bundle();
                // The index points into the images list built above, which follows the stored
                // list's order, so the viewer opens on the clicked wine.
                bundle.putInt("index",position);
                bundle.putString("picImg","");
                bundle.putStringArrayList("image",images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.view_header_back_Img, R.id.wine_view})
    public void onClick(View view) {
        // Both the back image and the wine view route here, but only the back image has a case,
        // and it closes the activity.
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

    @Override
    public void handleResult(String body, String requestCode) throws JSONException {
        Log.e(TAG, "handleResult: " + body);
        WineSelectionBean wineSelectionBean = GsonUtils.jsonToBean(body, WineSelectionBean.class);
        // Code "0" means success: the new list replaces the stored one and the adapter redraws.
        // Codes "201" and "202" send the user to login. Any other code changes nothing but still
        // closes the dialog.
        if (wineSelectionBean.getCode().equals("0")) {
            list = wineSelectionBean.getData().getList();
            wineSelectInfoBannerAdapter.setData(list);
            wineSelectInfoBannerAdapter.notifyDataSetChanged();
        } else if ("201".equals(wineSelectionBean.getCode()) || "202".equals(wineSelectionBean.getCode())) {
            ToLoginUtils.toLogin(WineSelectionInfoActivity.this);
        }
        loding.dismiss();
    }
}
