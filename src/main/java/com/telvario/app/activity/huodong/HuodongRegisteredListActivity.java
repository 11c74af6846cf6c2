/*
 * Shows the members registered for one event in a three-column grid, with pull-to-refresh and
 * load-more paging. onCreate reads the event id, shows a loading dialog, starts the first-page
 * request through a lazily created HuodongRegisteredHttp, and wraps the grid adapter in a
 * header/footer adapter. handleResult receives each reply for its tag and does one of three
 * things: it replaces or appends the records, shows the empty image, or sends the user to login.
 * After each reply it reinstalls the scroll and refresh listeners. The isFirstPage flag is shared
 * between the requests and handleResult, and it decides whether a reply replaces the list or is
 * appended to it.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.adapter.huodong.HuodongRegisteredAdapter;
import com.telvario.app.ben.user.HuodongRegisteredBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.HuodongRegisteredHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;
import com.telvario.app.view.pulltorefresh.recycle.loadingview.DefaultLoadingFooter;
import com.telvario.app.view.pulltorefresh.recycle.utils.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HuodongRegisteredListActivity extends Activity implements IResultHandler {

    /**
     * Pull-to-refresh grid that holds the member list.
     */
    @BindView(R.id.huodong_info_registeryfee)
    PullToRefreshRecyclerView huodongInfoRegisteryfee;
    //返回
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    //标题
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;

    /**
     * Shown in place of the grid when the first page has no records or cannot be read.
     */
    @BindView(R.id.search_empty)
    ImageView search_empty;

    private static final String TAG = "HuodongRegisteredListAc";

    private List<String> list;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private HuodongRegisteredAdapter huodongRegisteredAdapter;

    private HuodongRegisteredHttp huodongRegisteredHttp;
    /**
     * Set true by the first load-more and never cleared in this class. After that, setEnd stops
     * scrolling back to the top.
     */
    private boolean isMoadMore;
    private DefaultLoadingFooter.State state;

    /**
     * Read from the intent extra "activity_id" and sent with every page request.
     */
    private String activity_id;
    /**
     * On the first page this is the reply's own list, and later pages are added to it with addAll.
     */
    private List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> recordsList;
    private boolean isFirstPage;
    private DialogLoading loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_huodong_registered_list);
        ButterKnife.bind(this);

        loding = new DialogLoading(this);
        // Shown before the first request so that it covers the initial load. handleResult
        // dismisses it.
        loding.showloading();

        activity_id = getIntent().getStringExtra("activity_id");

        viewHeaderTitleTx.setText("会员报名名单");
        getHuodongRegisteredList();
        list = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            list.add("1");
        }

        huodongRegisteredAdapter = new HuodongRegisteredAdapter();

        adapter = new HeaderAndFooterRecyclerViewAdapter(huodongRegisteredAdapter);

        //Grid
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);

        huodongInfoRegisteryfee.setLayoutManager(mLayoutManager);
        huodongInfoRegisteryfee.setSwipeEnable(true);
        huodongInfoRegisteryfee.setVisibility(View.VISIBLE);
        huodongInfoRegisteryfee.setAdapter(adapter);

    }

    /**
     * Used both by onCreate and by pull-to-refresh. It sets isFirstPage so the reply replaces the
     * list, creates the request object once with this activity as result handler, and then asks
     * for the first page.
     */
    private void getHuodongRegisteredList() {
        isFirstPage = true;
        if (huodongRegisteredHttp == null) {
            huodongRegisteredHttp = new HuodongRegisteredHttp(this, RequestCode.HuodongRegisteredHttp);
        }
        huodongRegisteredHttp.setActivityId(activity_id);
        huodongRegisteredHttp.requestFirst2();
    }


    /**
     * Three ids are bound here, but only the back image does anything. The other two fall to
     * default.
     */
    @OnClick({R.id.view_header_back_Img, R.id.view_header_rightTx, R.id.view_header_Rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleResult(String result, String tag) throws JSONException {
        Log.e(TAG, "handleResult: PengyouGengduoHttp" + result);
        // Replies with another tag skip all list handling, but the loading dialog is still
        // dismissed below.
        if (tag.equals(RequestCode.HuodongRegisteredHttp)) {
            huodongInfoRegisteryfee.setOnRefreshComplete();
            HuodongRegisteredBean huodongRegisteredBean = GsonUtils.jsonToBean(result, HuodongRegisteredBean.class);
            // Only code "0" counts as success. Codes 201 and 202 send the user to login, and any
            // other code, or a reply that cannot be read, is handled like an empty page.
            if (huodongRegisteredBean != null && huodongRegisteredBean.getCode().equals("0")) {
                search_empty.setVisibility(View.GONE);
                huodongInfoRegisteryfee.setVisibility(View.VISIBLE);
                if (huodongRegisteredBean.getData().getList().getRecords() != null && !huodongRegisteredBean.getData().getList().getRecords().isEmpty()) {
                    if (isFirstPage) {
                        recordsList = huodongRegisteredBean.getData().getList().getRecords();
                        // A first page with fewer than 10 records calls setEnd. For example, 7
                        // records do and exactly 10 do not.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appending relies on recordsList having been set by an earlier first-page
                        // reply.
                        recordsList.addAll(huodongRegisteredBean.getData().getList().getRecords());
                    }
                    // The inner adapter gets the data, but the notify goes to the wrapper because
                    // that is the adapter the RecyclerView holds.
                    huodongRegisteredAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty first page swaps the grid for the empty image. An empty later page
                    // keeps the grid and calls setEnd.
                    if (isFirstPage) {//无数据
                        search_empty.setVisibility(View.VISIBLE);
                        huodongInfoRegisteryfee.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else if (huodongRegisteredBean != null && ("201".equals(huodongRegisteredBean.getCode()) || "202".equals(huodongRegisteredBean.getCode()))) {
                ToLoginUtils.toLogin(this);
            } else {
                if (isFirstPage) {//无数据
                    search_empty.setVisibility(View.VISIBLE);
                    huodongInfoRegisteryfee.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }

            // Runs after every reply for this tag, including the login case, so paging only
            // becomes active after the first reply.
            setRefresh();
        }
        // Dismissed outside the tag check, so any reply closes the dialog.
        loding.dismiss();
    }

    /**
     * Stops the refresh indicator. It scrolls back to the top only while no load-more has happened
     * yet.
     */
    public void setEnd() {
        huodongInfoRegisteryfee.setOnRefreshComplete();
        if (!isMoadMore) { //刷新 回顶部
            huodongInfoRegisteryfee.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Installs the load-more scroll listener and the pull-to-refresh listener. Neither exists
     * before the first reply arrives.
     */
    public void setRefresh() {
        // Each reply calls this, so the listener of the last reply replaces the earlier one.
        huodongInfoRegisteryfee.getRecyclerView().clearOnScrollListeners();
        huodongInfoRegisteryfee.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                if (HuodongRegisteredListActivity.this.state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the coming reply as a later page, so handleResult appends it instead of
                // replacing the list.
                isFirstPage = false;
                huodongRegisteredHttp.setActivityId(activity_id);
                huodongRegisteredHttp.requestMore2();
            }
        });


        // A pull restarts from the first page, and the reply replaces recordsList.
        huodongInfoRegisteryfee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHuodongRegisteredList();
            }
        });
    }
}
