/*
 * Lets the user choose wines for an activity from a rotating tag cloud and submit the choices.
 * onCreate shows a loading dialog and requests the wine list for the activity_id in the intent;
 * handleResult fills the tag cloud from that response and closes the dialog. Tapping a tag opens
 * WineInfoActivity with request code 1, and its result adds the wine to WinelistLove or removes
 * it. The horizontal RecyclerView shows WinelistLove, and tapping an item there removes it. The
 * signup button posts the chosen ids as a comma list and finishes with RESULT_OK when the server
 * answers code "0".
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.telvario.app.R;
import com.telvario.app.adapter.huodong.TagCloudViewAdapter;
import com.telvario.app.adapter.huodong.WineSelectionAdapter;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.WineAddFavourHttp;
import com.telvario.app.http.huodong.WineSelectionHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.pulltorefresh.recycle.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class WineSelectionActivity extends Activity implements TagCloudView.OnTagClickListener, IResultHandler, Serializable {
    private static final String TAG = "WineSelectionActivity";

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.tag_cloud)
    TagCloudView tagCloud;
    @BindView(R.id.wine_select_signup)
    Button wineSelectSignup;
    @BindView(R.id.wine_select_recycle)
    RecyclerView wineSelectRecycle;
    /**
     * Full wine list from the server, null until the first WineSelectionHttp response arrives; tag
     * cloud positions index into it.
     */
    private List<WineSelectionBean.DataObject.WineSelect> Winelist;
    private WineSelectionAdapter wineSelectionAdapter;
    /**
     * Wines the user has chosen, in the order they were added; it is both the source of the
     * submitted ids and the list shown in the RecyclerView.
     */
    private List<WineSelectionBean.DataObject.WineSelect> WinelistLove;
    /**
     * Each request object is created on first use and then reused, with its ids set again before
     * each post.
     */
    private WineSelectionHttp wineSelectionHttp;
    private String activity_id;
    private WineAddFavourHttp wineAddFavourHttp;
    /**
     * Shown in onCreate and dismissed only when the wine-list response is handled.
     */
    private DialogLoading loding;

    List<String> listClick = new ArrayList<>();
    /**
     * Rebuilt from WinelistLove on every submit.
     */
    private String activityWineIds = "";
    private String activity_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_wine_selection);
        ButterKnife.bind(this);
        // The dialog appears before the request is sent and stays until handleResult receives the
        // list response.
        loding = new DialogLoading(this);
        loding.showloading();
        viewHeaderTitleTx.setText("活动名称");
        activity_id = getIntent().getStringExtra("activity_id");
        activity_name = getIntent().getStringExtra("activity_name");
        getWineList();
        // Tag taps arrive in this activity's onItemClick.
        tagCloud.setOnTagClickListener(this);//标签点击事件
        tagCloud.setScrollSpeed(8);//设置速度
        tagCloud.setAutoScrollMode(0);//设置滚动方式
        WinelistLove = new ArrayList<>();

//喜欢的recycle
        LinearLayoutManager linearLayoutManagerLove = new LinearLayoutManager(WineSelectionActivity.this);
        linearLayoutManagerLove.setOrientation(LinearLayoutManager.HORIZONTAL);
        wineSelectRecycle.addItemDecoration(new SpaceItemDecoration(80, 0));
        wineSelectRecycle.setLayoutManager(linearLayoutManagerLove);
        // The adapter starts empty and is filled only through setData when the chosen list
        // changes.
        wineSelectionAdapter = new WineSelectionAdapter(this);
        wineSelectRecycle.setAdapter(wineSelectionAdapter);
        // initLinster uses wineSelectionAdapter, so it must run after the adapter is created
        // above.
        initLinster();
    }

    private void getWineList() {
        if (wineSelectionHttp == null) {
            wineSelectionHttp = new WineSelectionHttp(this, RequestCode.WineSelectionHttp);
        }
        wineSelectionHttp.setActivityId(activity_id);
        wineSelectionHttp.post();
    }

    private void getAddWineFavour() {
        if (wineAddFavourHttp == null) {
            wineAddFavourHttp = new WineAddFavourHttp(this, RequestCode.WineAddFavourHttp);
        }
        wineAddFavourHttp.setActivityId(activity_id);
        // Cleared first so a second submit does not append to the ids from the previous one.
        activityWineIds = "";
        for (WineSelectionBean.DataObject.WineSelect wineSelect : WinelistLove) {
            // An empty string marks the first id, which goes in without a leading comma; chosen
            // ids 5, 9 and 12 give "5,9,12".
            if (activityWineIds.equals("")) {
                activityWineIds = String.valueOf(wineSelect.getActivity_wine_id());
            } else {
                activityWineIds = activityWineIds + "," + wineSelect.getActivity_wine_id();
            }
        }
        Log.e(TAG, "getAddWineFavour: " + activityWineIds);
        wineAddFavourHttp.setActivityWineIds(activityWineIds);
        wineAddFavourHttp.post();
    }

    @Override
    public void handleResult(String jsonString, String tag) throws JSONException {
        Log.e(TAG, "handleResult: " + jsonString);
        if (tag.equals(RequestCode.WineSelectionHttp)) {
            WineSelectionBean wineSelectionBean = GsonUtils.jsonToBean(jsonString, WineSelectionBean.class);
            if (wineSelectionBean.getCode().equals("0")) {
                // The list is replaced on each response, and the tag cloud gets a new adapter over
                // it.
                Winelist = wineSelectionBean.getData().getList();
                TagCloudViewAdapter tagCloudViewAdapter = new TagCloudViewAdapter(Winelist);
                tagCloud.setAdapter(tagCloudViewAdapter);
            } else if ("201".equals(wineSelectionBean.getCode()) || "202".equals(wineSelectionBean.getCode())) {
                ToLoginUtils.toLogin(this);
            }
            loding.dismiss();
        } else if (tag.equals(RequestCode.WineAddFavourHttp)) {
            Log.e(TAG, "handleResult: " + jsonString);
            BaseBean baseBean = GsonUtils.jsonToBean(jsonString, BaseBean.class);
            // On code "0" the server's message is shown and RESULT_OK tells the caller the choices
            // were saved. On any other code the message is shown and the screen stays open.
            if (baseBean.getCode().equals("0")) {
                ToastUtils.getInstance(WineSelectionActivity.this).show(baseBean.getMsg());
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.getInstance(WineSelectionActivity.this).show(baseBean.getMsg());
            }
        }

    }


    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {/**tag点击事件*/
        Log.e(TAG, "onItemClick: " + position);

        Intent intent = new Intent(WineSelectionActivity.this, WineInfoActivity.class);
        // Marks the tapped wine as chosen when its activity_wine_id matches any wine in
        // WinelistLove. For example, with chosen ids 5 and 9, tapping the wine with id 9 sends
        // isselect "1", so WineInfoActivity shows it marked and a tap there returns code 3.
        if (WinelistLove.size() > 0) {
            for (WineSelectionBean.DataObject.WineSelect wineLove : WinelistLove) {

                if (Winelist.get(position).getActivity_wine_id().equals(wineLove.getActivity_wine_id())) {
                    intent.putExtra("isselect", "1");
                }

            }
        }
        intent.putExtra("wineLove", Winelist.get(position));
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode + "---" + resultCode);
        // RESULT_CANCELED is the result when WineInfoActivity closes without setting one, and it
        // carries no data. Result 2 adds the wine and any other code removes it.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            WineSelectionBean.DataObject.WineSelect wineLove = (WineSelectionBean.DataObject.WineSelect) data.getSerializableExtra("wineLove");

            if (resultCode == 2) {
                // A wine already in WinelistLove is opened with isselect "1" and comes back with
                // code 3, so this branch adds only wines that were not yet chosen.
                WinelistLove.add(wineLove);
            } else {
                // Removal goes through the iterator so the list can change while it is walked. It
                // matches on activity_wine_id rather than on the object, so the copy that comes
                // back in the intent still finds its entry. Every entry with that id is removed.
                Iterator<WineSelectionBean.DataObject.WineSelect> iterator = WinelistLove.iterator();
                while (iterator.hasNext()) {
                    WineSelectionBean.DataObject.WineSelect chosenWine = iterator.next();
                    if (wineLove.getActivity_wine_id().equals(chosenWine.getActivity_wine_id())) {
                        iterator.remove();
                    }
                }
            }
            // The adapter is handed the same list again and refreshed in full after every change.
            wineSelectionAdapter.setData(WinelistLove);
            wineSelectionAdapter.notifyDataSetChanged();
        }
    }

    private void initLinster() {
        wineSelectionAdapter.setOnItemClickListener(new WineSelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter, which holds WinelistLove itself, so it indexes
                // this list directly.
                WinelistLove.remove(WinelistLove.get(position));
                wineSelectionAdapter.setData(WinelistLove);
                wineSelectionAdapter.notifyDataSetChanged();
            }
        });


    }

    @OnClick({R.id.view_header_back_Img, R.id.wine_select_signup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.wine_select_signup:
                // Submission needs at least one chosen wine; with none, only a toast is shown and
                // nothing is posted.
                if (WinelistLove.size() > 0) {
                    getAddWineFavour();
                } else {
                    ToastUtils.getInstance(WineSelectionActivity.this).show("请选择您喜欢的酒!");
                }
                break;
        }
    }


}
