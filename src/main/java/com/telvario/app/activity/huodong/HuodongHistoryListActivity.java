/*
 * Shows a paged list of completed activities from the "acticity/list-completed" endpoint, with
 * pull-to-refresh and load-more. onCreate shows a loading dialog, sends the first-page request
 * through a GeneralListHttp and builds the adapter chain. Each reply reaches handleResult, which
 * replaces or extends the records, or shows the empty image, and then re-attaches the item-click,
 * scroll and refresh listeners. isFirstPage must be set before each request, since it tells
 * handleResult whether to replace or append. A footer state of TheEnd, set in setEnd, stops
 * load-more until a refresh puts it back to Normal.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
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
import com.telvario.app.adapter.huodong.HuodongDistiryAdapter;
import com.telvario.app.ben.huodong.HuodongHistoryListBean;
import com.telvario.app.http.GeneralListHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;
import com.telvario.app.view.pulltorefresh.recycle.loadingview.DefaultLoadingFooter;
import com.telvario.app.view.pulltorefresh.recycle.utils.EndlessRecyclerOnScrollListener;
import com.telvario.app.view.pulltorefresh.recycle.utils.RecyclerViewStateUtils;

import java.util.List;

import org.json.JSONException;

/**
 * List screen for completed activities, filled page by page; isFirstPage is true while a first page
 * (initial load or pull-to-refresh) is in flight and false during a load-more.
 */
public class HuodongHistoryListActivity extends Activity implements IResultHandler {
    private static final String TAG = "HuodongHistoryListActiv";


    @BindView(R.id.huodong_pending_recycle)
    PullToRefreshRecyclerView huodongPendingRecycle;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    /**
     * Created on the first request and reused for refresh and load-more; onDestroy releases it and
     * sets it back to null.
     */
    private GeneralListHttp generalListHttp;
    /**
     * getHuodongHistoryList sets this to true, and onLoadMore sets it to false.
     */
    private boolean isFirstPage;
    /**
     * Becomes true on the first load-more and stays true; while it is false, setEnd scrolls the
     * list back to the top.
     */
    private boolean isMoadMore;
    private List<String> list;
    private HuodongDistiryAdapter huodongDistiryAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DefaultLoadingFooter.State state;
    private DialogLoading loding;
    /**
     * Backs the adapter and is indexed by item clicks; a first page replaces it and later pages
     * append to it.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> recordsList;
    @BindView(R.id.search_empty)
    ImageView search_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_huodong_history_list);
        ButterKnife.bind(this);
        // The dialog stays up until the first reply, and handleResult dismisses it after any
        // reply.
        loding = new DialogLoading(this);
        loding.showloading();
        viewHeaderTitleTx.setText("往期活动");
        getHuodongHistoryList();
        initView();
    }

    private void getHuodongHistoryList() {
        // Set before the request so the reply replaces recordsList instead of appending to it.
        isFirstPage = true;
        if (generalListHttp == null) {
            generalListHttp = new GeneralListHttp(this, RequestCode.HuodongHistoryHttp);
        }
        generalListHttp.putDomain("acticity/list-completed");
        // handleResult matches the reply by the RequestCode.HuodongHistoryHttp tag passed to the
        // constructor.
        generalListHttp.requestFirst();

    }

    private void initView() {
        huodongDistiryAdapter = new HuodongDistiryAdapter();
        // handleResult calls notifyDataSetChanged on this wrapper, not on the inner adapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(huodongDistiryAdapter);
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        huodongPendingRecycle.setLayoutManager(gridLayoutManager);
        huodongPendingRecycle.setVisibility(View.VISIBLE);
        huodongPendingRecycle.setAdapter(adapter);
    }

    private void setOnitem() {
        huodongDistiryAdapter.setOnItemClickListener(new HuodongDistiryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(HuodongHistoryListActivity.this, HuodongDistoryInfoActivity.class);
                // The position indexes recordsList directly, which holds because setData receives
                // this same list.
                intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                intent.putExtra("activity_name", recordsList.get(position).getTitle());
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.view_header_back_Img)
    public void onClick() {
        finish();
    }

    @Override
    public void handleResult(String data, String requestTag) throws JSONException {
        Log.e(TAG, "handleResult: " + data);
        // Replies with any other tag are skipped here, but they still dismiss the dialog below.
        if (requestTag.equals(RequestCode.HuodongHistoryHttp)) {
            huodongPendingRecycle.setOnRefreshComplete();
            HuodongHistoryListBean bean = GsonUtils.jsonToBean(data, HuodongHistoryListBean.class);
            // "0" is the success code, and the constant comes first so a null code falls through
            // to the else branches.
            if ("0".equals(bean.getCode())) {
                if (bean.getData().getList().getRecords() == null || bean.getData().getList().getRecords().isEmpty()) {
                    if (isFirstPage) {
                        search_empty.setVisibility(View.VISIBLE);
                        huodongPendingRecycle.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                } else {
                    if (isFirstPage) {
                        recordsList = bean.getData().getList().getRecords();
                        // If the first page returns 7 records, the footer becomes TheEnd and no
                        // load-more is sent; if it returns 10, load-more stays possible.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }

                    } else {
                        // This appends to the first page's list, so the adapter keeps holding the
                        // same list object.
                        recordsList.addAll(bean.getData().getList().getRecords());
                    }
                    huodongDistiryAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();

                }
            } else if ("201".equals(bean.getCode()) || "202".equals(bean.getCode())) {
                // A code of 201 or 202 hands the user to ToLoginUtils.toLogin.
                ToLoginUtils.toLogin(this);
            } else {
                // Any other code is shown the same way as an empty page.
                if (isFirstPage) {
                    search_empty.setVisibility(View.VISIBLE);
                    huodongPendingRecycle.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
            // The listeners are rebuilt after every handled reply, so load-more and refresh only
            // start working once the first reply has arrived.
            setOnitem();
            setRefresh();
        }
        loding.dismiss();
    }

    /**
     * Sets the footer to TheEnd, which onLoadMore checks before sending anything; it scrolls to
     * the top only while no load-more has happened yet.
     */
    public void setEnd() {
        huodongPendingRecycle.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            huodongPendingRecycle.getRecyclerView().scrollToPosition(0);
        }
    }

    public void setRefresh() {
        // Each reply calls this, so the listener of the last reply replaces the earlier one.
        huodongPendingRecycle.getRecyclerView().clearOnScrollListeners();
        huodongPendingRecycle.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(huodongPendingRecycle.getRecyclerView());
                // With TheEnd there are no more pages, so no request is sent.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // Only Normal moves to Loading; in any other state the footer is left as it is,
                // but the request below is still sent.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(HuodongHistoryListActivity.this, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the coming reply as a later page so its records are appended.
                isFirstPage = false;
                generalListHttp.putDomain("acticity/list-completed");
                generalListHttp.requestMore();

            }
        });
        huodongPendingRecycle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(huodongPendingRecycle.getRecyclerView());
                // A refresh clears TheEnd so load-more works again after the new first page
                // arrives.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(HuodongHistoryListActivity.this, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                // Fetches the first page again, which replaces recordsList when it arrives.
                getHuodongHistoryList();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (generalListHttp != null) {
            generalListHttp.destroyHttp();
            generalListHttp = null;
        }
    }
}
