/*
 * Requests its rows from the server through GeneralListHttp, shows them in a pull-to-refresh
 * RecyclerView, and opens one of two detail screens for a tapped row. onCreateView shows a loading
 * dialog, sends the first-page request and builds the adapter chain. The reply comes back through
 * handleResult, which replaces or extends recordsList, switches between the list and the empty
 * image or marks the footer as finished, and then reinstalls the item, scroll and refresh
 * listeners. Refresh and load-more reuse one GeneralListHttp object and set isFirstPage before
 * each request.
 */
package com.telvario.app.fragment.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvario.app.R;
import com.telvario.app.activity.huodong.HuodongDistoryInfoActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.huodong.WineSelectionInfoActivity;
import com.telvario.app.adapter.huodong.HuodongSignupDistiryAdapter;
import com.telvario.app.ben.huodong.HuodongHistoryListBean;
import com.telvario.app.http.GeneralListHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;
import com.telvario.app.view.pulltorefresh.recycle.loadingview.DefaultLoadingFooter;
import com.telvario.app.view.pulltorefresh.recycle.utils.EndlessRecyclerOnScrollListener;
import com.telvario.app.view.pulltorefresh.recycle.utils.RecyclerViewStateUtils;

import java.util.List;

import org.json.JSONException;

/**
 * Shows the paged list from "activity/entry/list-close" with pull-to-refresh and load-more.
 * isFirstPage is true for a first-page request and false for load-more, and handleResult uses it
 * to choose between replacing and appending.
 */
public class HuodongDistoryFragment extends Fragment implements IResultHandler {
    private static final String TAG = "HuodongDistoryFragment";
    /**
     * A single instance is created when the class loads and getInstance always returns it, so its
     * paging fields keep their values when the view is created again.
     */
    private static HuodongDistoryFragment instance = new HuodongDistoryFragment();
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * the two bound views.
     */
    Unbinder unbinder;
    private View view;
    private GeneralListHttp generalListHttp;
    private MyHuooDongActivity activity;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    @BindView(R.id.huodong_pending_recycle)
    PullToRefreshRecyclerView huodongPendingRecycle;
    /**
     * Must be set before a request is sent, because handleResult reads it only when the reply
     * arrives.
     */
    private boolean isFirstPage;
    /**
     * Set true on the first load-more and not cleared anywhere in this class, so after that setEnd
     * no longer scrolls to the top.
     */
    private boolean isMoadMore;
    /**
     * Holds the footer state just read by a listener, only between the read and the comparisons
     * that follow it.
     */
    private DefaultLoadingFooter.State state;
    private HuodongSignupDistiryAdapter huodongDistiryAdapter;
    /**
     * A first page assigns the parsed list itself and later pages add to it, so the adapter and
     * the click handler index the same list object.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> recordsList;
    private DialogLoading loding;
    @BindView(R.id.search_empty)
    ImageView search_empty;


    public static HuodongDistoryFragment getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_huodong_distory, container, false);
        unbinder = ButterKnife.bind(this, view);
        // For a support fragment getContext returns the host activity, and the cast throws
        // ClassCastException if that host is not MyHuooDongActivity.
        activity = (MyHuooDongActivity) getContext();
        loding = new DialogLoading(activity);
        // The dialog stays up until the end of handleResult.
        loding.showloading();
        // handleResult uses the adapters that initView creates just after this call, so the reply
        // must not be delivered inside requestFirst itself.
        getHuodongDistory();
        initView();
        return view;
    }

    private void getHuodongDistory() {
        // Marks the coming reply as a first page, so handleResult replaces recordsList rather than
        // appending to it.
        isFirstPage = true;
        // Kept across refreshes and load-more so that its paging state carries over; onDestroyView
        // clears it, so each new view gets a new one.
        if (generalListHttp == null) {
            generalListHttp = new GeneralListHttp(this, RequestCode.HuodongDistoryHttp);
        }
        generalListHttp.putDomain("activity/entry/list-close");
        // Whether the first page or the next one is fetched is chosen by requestFirst here versus
        // requestMore in onLoadMore.
        generalListHttp.requestFirst();
    }

    private void initView() {
        huodongDistiryAdapter = new HuodongSignupDistiryAdapter();
        // The inner adapter draws the rows. The wrapper adds the footer whose state
        // RecyclerViewStateUtils reads and sets.
        adapter = new HeaderAndFooterRecyclerViewAdapter(huodongDistiryAdapter);
        // One column, so the rows stack like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        huodongPendingRecycle.setLayoutManager(manager);
        // Made visible here because handleResult hides the list when a first page is empty.
        huodongPendingRecycle.setVisibility(View.VISIBLE);
        huodongPendingRecycle.setAdapter(adapter);
        // Installed here and again after each reply in handleResult.
        setOnitem();
    }


    private void setOnitem() {
        huodongDistiryAdapter.setOnItemClickListener(new HuodongSignupDistiryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // type comes from the adapter: 1 opens WineSelectionInfoActivity with only the id;
                // any other value opens HuodongDistoryInfoActivity with the id and the title.
                if (1 == type) {
                    Intent intent = new Intent(activity, WineSelectionInfoActivity.class);
                    // position indexes recordsList, the same list passed to the adapter with
                    // setData, so positions match the rows shown.
                    intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, HuodongDistoryInfoActivity.class);
                    intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                    intent.putExtra("activity_name", recordsList.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The single instance outlives its activity, so it lets go of the activity and of what was
        // made from it; onCreateView sets them again.
        activity = null;
        loding = null;
        view = null;
        adapter = null;
        if (generalListHttp != null) {
            generalListHttp.destroyHttp();
            generalListHttp = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleResult(String result, String requestTag) throws JSONException {
        // Logs the raw reply at error level.
        Log.e(TAG, "handleResult: " + result);
        // A reply with another tag skips all parsing but still reaches loding.dismiss at the end.
        if (requestTag.equals(RequestCode.HuodongDistoryHttp)) {
            // Stops the pull spinner whatever the reply holds.
            huodongPendingRecycle.setOnRefreshComplete();
            HuodongHistoryListBean huodongHistoryListBean = GsonUtils.jsonToBean(result, HuodongHistoryListBean.class);
            // Only the code "0" counts as success; any other code is handled like an empty page.
            if ("0".equals(huodongHistoryListBean.getCode())) {
                // No records: on a first page the empty image replaces the list; on a later page
                // it means there is nothing more, so the footer is set to TheEnd.
                if (huodongHistoryListBean.getData().getList().getRecords() == null || huodongHistoryListBean.getData().getList().getRecords().isEmpty()) {
                    if (isFirstPage) {
                        search_empty.setVisibility(View.VISIBLE);
                        huodongPendingRecycle.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                } else {
                    if (isFirstPage) {
                        recordsList = huodongHistoryListBean.getData().getList().getRecords();
                        // A first page shorter than 10 rows is taken as the whole list. With 7
                        // rows setEnd stops load-more; with exactly 10 the footer stays open and
                        // the next scroll to the bottom asks for more.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appends to the list the adapter already holds; setData and
                        // notifyDataSetChanged then redraw every row.
                        recordsList.addAll(huodongHistoryListBean.getData().getList().getRecords());
                    }
                    huodongDistiryAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (isFirstPage) {
                    search_empty.setVisibility(View.VISIBLE);
                    huodongPendingRecycle.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }

            // Runs after every reply of this tag, whether it succeeded or not.
            setOnitem();
            setRefresh();
        }
        // Runs for every tag, so the dialog closes even for replies this fragment ignores.
        loding.dismiss();
    }

    /**
     * Sets the footer to TheEnd, which makes onLoadMore return at once until a refresh puts it
     * back to Normal.
     */
    public void setEnd() {
        huodongPendingRecycle.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only while no load-more has been made on this instance, which covers
        // a short first page.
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
                // The footer state guards against loading past the end.
                state = RecyclerViewStateUtils.getFooterViewState(huodongPendingRecycle.getRecyclerView());
                // TheEnd means an earlier reply found no more rows.
                if (state == DefaultLoadingFooter.State.TheEnd)
                    return;
                // Normal switches the footer to Loading; when it is already Loading the request
                // below is still sent.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Must be set before requestMore so that handleResult appends this page.
                isFirstPage = false;
                generalListHttp.putDomain("activity/entry/list-close");
                generalListHttp.requestMore();
            }
        });

        huodongPendingRecycle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A finished footer is reset to Normal so that load-more works again after the
                // reload.
                state = RecyclerViewStateUtils.getFooterViewState(huodongPendingRecycle.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                // Reloads the first page; its reply replaces recordsList.
                getHuodongDistory();
            }
        });
    }
}
