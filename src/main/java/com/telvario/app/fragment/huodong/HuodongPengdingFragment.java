/*
 * Pages entries in from the server with GeneralListHttp and shows them in a pull-to-refresh
 * RecyclerView, opening a screen for a tapped entry that depends on its sign-in and wine-selection
 * fields. onCreateView shows the loading dialog, sends the first-page request and builds the
 * adapter chain. handleResult replaces or extends recordsList and then installs the item, scroll
 * and refresh listeners. When the QR code screen or the wine-selection screen returns RESULT_OK,
 * onActivityResult reloads the first page so the list picks up the change.
 */
package com.telvario.app.fragment.huodong;

import android.app.Activity;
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
import com.telvario.app.activity.huodong.HuodongInfoActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.huodong.WineSelectionActivity;
import com.telvario.app.activity.huodong.WineSelectionInfoActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.adapter.huodong.HuodongPendingAdapter;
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
 * Shows the paged list from "activity/entry/list-join". Paging follows the same rules as
 * HuodongDistoryFragment: isFirstPage true replaces the list, false appends to it.
 */
public class HuodongPengdingFragment extends Fragment implements IResultHandler {
    private static final String TAG = "HuodongPengdingFragment";
    /**
     * A single instance is created when the class loads and getInstance always returns it, so its
     * paging fields persist across view re-creation.
     */
    private static HuodongPengdingFragment instance = new HuodongPengdingFragment();
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the two bound
     * views.
     */
    Unbinder unbinder;

    @BindView(R.id.huodong_pending_recycle)
    PullToRefreshRecyclerView huodongPendingRecycle;
    private View view;
    private GeneralListHttp generalListHttp;
    private MyHuooDongActivity activity;
    private HuodongPendingAdapter huodongPendingAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private List<String> list;
    /**
     * Read by handleResult when the reply arrives, so it must be set before each request is sent.
     */
    private boolean isFirstPage;
    /**
     * Becomes true on the first load-more and is not cleared in this class; setEnd reads it.
     */
    private boolean isMoadMore;
    private DefaultLoadingFooter.State state;
    /**
     * A first page assigns the parsed list itself and later pages add to it; the click handler
     * indexes this same list.
     */
    private List<HuodongHistoryListBean.DataObject.listObject.recordsList> recordsList;
    private DialogLoading loding;
    @BindView(R.id.search_empty)
    ImageView search_empty;

    public static HuodongPengdingFragment getInstance() {
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_huodong_pending, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the host activity is not MyHuooDongActivity.
        activity = (MyHuooDongActivity) getActivity();
        loding = new DialogLoading(activity);
        loding.showloading();
        // The adapters used by handleResult are built just below, so the reply must not be
        // delivered inside requestFirst itself.
        getHuodongPengdingList();
        // No click listener is attached here; handleResult attaches it once a reply has arrived.
        huodongPendingAdapter = new HuodongPendingAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(huodongPendingAdapter);
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        huodongPendingRecycle.setLayoutManager(manager);
        // Shown again here because an empty first page hides it.
        huodongPendingRecycle.setVisibility(View.VISIBLE);
        huodongPendingRecycle.setAdapter(adapter);
        return view;
    }

    private void getHuodongPengdingList() {
        // Marks the coming reply as a first page, so handleResult replaces recordsList rather than
        // appending to it.
        isFirstPage = true;
        // Kept across refresh, load-more and the reloads in onActivityResult; onDestroyView clears
        // it.
        if (generalListHttp == null) {
            generalListHttp = new GeneralListHttp(this, RequestCode.HuodongPendingHttp);
        }
        generalListHttp.putDomain("activity/entry/list-join");
        generalListHttp.requestFirst();
    }


    private void setOnitem() {
        huodongPendingAdapter.setOnItemClickListener(new HuodongPendingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // For type 1, a signed-in entry with a selected_wine_count above 0 opens
                // WineSelectionInfoActivity; signed in with 0 opens WineSelectionActivity (request
                // code 2); not signed in opens QRCodeActivity (request code 1). Any other type
                // opens HuodongInfoActivity. For example, has_sign_in true with a count of 0 leads
                // to WineSelectionActivity.
                if (1 == type) {
                    if (recordsList.get(position).isHas_sign_in()) {
                        if (recordsList.get(position).getSelected_wine_count() > 0) {
                            Intent intent = new Intent(activity, WineSelectionInfoActivity.class);
                            intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, WineSelectionActivity.class);
                            intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                            intent.putExtra("activity_name", recordsList.get(position).getTitle());
                            // Request code 2 is matched in onActivityResult, which reloads the
                            // list on RESULT_OK.
                            startActivityForResult(intent, 2);
                        }
                    } else {
                        Intent intent = new Intent(activity, QRCodeActivity.class);
                        intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
                        // Request code 1 is matched in onActivityResult, which reloads the list on
                        // RESULT_OK.
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(activity, HuodongInfoActivity.class);
                    intent.putExtra("activity_id", recordsList.get(position).getActivity_id());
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
    public void handleResult(String result, String requestTag) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        // A reply with another tag skips parsing but still reaches loding.dismiss.
        if (requestTag.equals(RequestCode.HuodongPendingHttp)) {
            huodongPendingRecycle.setOnRefreshComplete();
            HuodongHistoryListBean huodongHistoryListBean = GsonUtils.jsonToBean(result, HuodongHistoryListBean.class);
            // Only the code "0" counts as success; any other code is handled like an empty page.
            if ("0".equals(huodongHistoryListBean.getCode())) {
                // No records: on a first page the empty image replaces the list; on a later page
                // the footer is set to TheEnd.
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
                        // A first page shorter than 10 rows is taken as complete. With 4 rows
                        // setEnd stops load-more; with 10 the next scroll to the bottom requests
                        // another page.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appends to the list the adapter already holds; notifyDataSetChanged then
                        // redraws all rows.
                        recordsList.addAll(huodongHistoryListBean.getData().getList().getRecords());
                    }
                    huodongPendingAdapter.setData(recordsList);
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
            // Reinstalled after every reply of this tag, so the listener always indexes the
            // current recordsList.
            setOnitem();
            setRefresh();
        }
        // Runs for every tag.
        loding.dismiss();
    }

    /**
     * TheEnd makes onLoadMore return at once until a refresh resets the footer to Normal.
     */
    public void setEnd() {
        huodongPendingRecycle.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only while no load-more has been made on this instance.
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
                // TheEnd means an earlier reply found no more rows.
                if (state == DefaultLoadingFooter.State.TheEnd)
                    return;
                // Normal switches the footer to Loading; when it is already Loading the request is
                // still sent.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Must precede requestMore so that handleResult appends the page.
                isFirstPage = false;
                generalListHttp.putDomain("activity/entry/list-join");
                generalListHttp.requestMore();
            }
        });

        huodongPendingRecycle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(huodongPendingRecycle.getRecyclerView());
                // A finished footer is reset to Normal so that load-more works again after the
                // reload.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(activity, huodongPendingRecycle.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                getHuodongPengdingList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes trigger the same first-page reload; a result other than RESULT_OK, or
        // any other code, leaves the list unchanged. The reload sets isFirstPage, so its reply
        // replaces recordsList.
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            getHuodongPengdingList();
        } else if (2 == requestCode && resultCode == Activity.RESULT_OK) {
            getHuodongPengdingList();
        }
    }
}
