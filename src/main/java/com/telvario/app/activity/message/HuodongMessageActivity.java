/*
 * Shows a paged, pull-to-refresh list of activity-reminder messages. A long press deletes a
 * message, and a tap on any item opens MyHuooDongActivity. onCreate shows a loading dialog and
 * requests the first page through GeneralListHttp. Pull-down repeats that request and pull-up asks
 * for the next page. The list replies and the delete reply all return through handleResult, which
 * tells them apart by request code. The isFirst flag, set before each request, decides whether a
 * reply replaces recordsList or is appended to it, and a page with fewer than 10 records turns off
 * further loading.
 */
package com.telvario.app.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.adapter.message.HuodongMessageAdapter;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.message.SystemMessageBean;
import com.telvario.app.http.GeneralListHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.message.DelectMessageHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.pulltorefresh.PullToRefreshBase;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

public class HuodongMessageActivity extends Activity implements IResultHandler {

    private static final String TAG = "HuodongMessageActivity";

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.search_empty)
    ImageView search_empty;

    /**
     * The inner ListView of the pull-to-refresh wrapper; the adapter, item clicks and the context
     * menu are attached to it.
     */
    private ListView mListView;
    /**
     * 是否首次加载
     */
    private boolean isFirst;
    private HuodongMessageAdapter adapter;
    private List<String> list;
    /**
     * The record picked in the context menu, kept so that the delete reply can remove that same
     * object from recordsList.
     */
    private SystemMessageBean.DataObject.listObject.recordsList recordsBean;
    /**
     * Holds the records on screen: it is replaced by a first page, appended to by later pages, and
     * shrunk by a delete.
     */
    private List<SystemMessageBean.DataObject.listObject.recordsList> recordsList;
    private GeneralListHttp generalListHttp;
    private DelectMessageHttp delectMessageHttp;

    private DialogLoading loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_huodong_message);
        ButterKnife.bind(this);
        loding = new DialogLoading(this);
        // The dialog is dismissed only in the list-reply branch of handleResult, so it stays up
        // until the first page answers.
        loding.showloading();
        viewHeaderTitleTx.setText("活动提醒");
        mListView = listview.getRefreshableView();
        mListView.setDividerHeight(0);
        listview.setPullLoadEnabled(false);
        listview.setScrollLoadEnabled(true);
        setRefreshData(listview);
        // Enables long press on rows, which leads to onCreateContextMenu and then
        // onContextItemSelected.
        registerForContextMenu(mListView);
        getHuodongMessageList();

        initLister();
    }

    //获取活动消息列表
    private void getHuodongMessageList() {
        // Marks the coming reply as a first page, so handleResult replaces the list instead of
        // appending to it.
        isFirst = true;
        // Created once and reused, because pull-up calls requestMore on this same object.
        if (generalListHttp == null) {
            generalListHttp = new GeneralListHttp(this, RequestCode.getHuodongMessageList);
        }
        generalListHttp.putDomain("user/message/list-activity");
        generalListHttp.requestFirst();
    }

    private void initLister() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item opens the same screen, and the tapped position is not used.
                startActivity(new Intent(HuodongMessageActivity.this, MyHuooDongActivity.class));
            }
        });
    }

    @OnClick({R.id.view_header_back_Img})
    public void onClick() {
        finish();
    }

    @Override
    public void handleResult(String result, String type) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        // type is the request code given when the request object was built, so it separates list
        // replies from delete replies.
        if (type.equals(RequestCode.getHuodongMessageList)) {
            SystemMessageBean bean = GsonUtils.jsonToBean(result, SystemMessageBean.class);
            // Code "0" means success, 201 or 202 send the user to login, and any other code is
            // handled like an empty load.
            if (bean.getCode().equals("0")) {
                if (bean.getData().getList().getRecords() != null &&
                        bean.getData().getList().getRecords().size() > 0) {
                    if (isFirst) {
                        if (recordsList != null) {
                            recordsList.clear();
                        }
                        // The reply's list becomes recordsList itself, so later pages are appended
                        // into it.
                        recordsList = bean.getData().getList().getRecords();
                        // The size is checked against 10. A first page of 7 records counts as the
                        // last page and disables loading more, while 10 or more leaves it enabled.
                        if (recordsList.size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);
                        }
                    } else {
                        if (bean.getData().getList().getRecords().size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);
                        }
                        recordsList.addAll(bean.getData().getList().getRecords());
                    }
                    // The adapter is built on the first non-empty reply, and later replies only
                    // hand it the list and refresh.
                    if (adapter == null) {
                        adapter = new HuodongMessageAdapter(recordsList, this);
                        mListView.setAdapter(adapter);
                        search_empty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setData(recordsList);
                        adapter.notifyDataSetChanged();
                        search_empty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty first page swaps the list for the empty image, while an empty later
                    // page only stops further loading and keeps what is shown.
                    if (isFirst) {
                        listview.setVisibility(View.GONE);
                        search_empty.setVisibility(View.VISIBLE);
                    } else {
                        setOnRefreshUpOrDown(false);
                    }
                }
            } else if ("201".equals(bean.getCode()) || "202".equals(bean.getCode())) {
                ToLoginUtils.toLogin(this);
            } else {
                // A failed load follows the same rule as an empty one: the empty image on a first
                // page, or just stopping loading on a later one.
                if (isFirst) {
                    listview.setVisibility(View.GONE);
                    search_empty.setVisibility(View.VISIBLE);
                } else {
                    setOnRefreshUpOrDown(false);
                }
            }
            // Runs for every list reply, including the login redirect, so the dialog never stays
            // up after an answer.
            loding.dismiss();
        } else if (type.equals(RequestCode.DelectMessageHttp)) {
            Log.e(TAG, "handleResult:DelectMessageHttp " + result);
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                // Removes the record chosen in onContextItemSelected by object identity.
                recordsList.remove(recordsBean);
                adapter.notifyDataSetChanged();
                // When the last record is deleted, the empty image replaces the list.
                if(recordsList.size() == 0){
                    search_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            } else {
                // On failure the server's message is shown and the list is left unchanged.
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }

    }

    /**
     * Ends both the pull-down and pull-up states and records whether more pages may load; every
     * list outcome passes through here.
     */
    private void setOnRefreshUpOrDown(boolean isHasMore) {
        listview.onPullDownRefreshComplete();
        listview.onPullUpRefreshComplete();
        listview.setHasMoreData(isHasMore);
    }

    public void setRefreshData(PullToRefreshListView pullToRefreshListView) {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                isFirst = true;
                getHuodongMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Marks the coming reply as a later page, so handleResult appends it.
                isFirst = false;
                if (generalListHttp != null) {
                    generalListHttp.putDomain("user/message/list-activity");
                    generalListHttp.requestMore();
                }
                // Runs right after the request is sent and before any reply arrives; the reply
                // calls it again with the real has-more value.
                setOnRefreshUpOrDown(true);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads from the first page when a new intent reaches this existing instance.
        getHuodongMessageList();
    }

    //长按响应事件
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Each long-pressed row gets one item with id 1, labelled "删除", and onContextItemSelected
        // checks for that id.
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem
                .getMenuInfo();
        // The menu position indexes recordsList directly, and the record is stored before the item
        // id is checked.
        recordsBean = recordsList.get(menuInfo.position);
        if (menuItem.getItemId() == 1) {
            if (delectMessageHttp == null) {
                delectMessageHttp = new DelectMessageHttp(this, RequestCode.DelectMessageHttp);
            }
            delectMessageHttp.setMessageId(String.valueOf(recordsBean.getMessage_id()));
            delectMessageHttp.post();
        }
        // The delete request runs in the background, and the screen changes only when handleResult
        // gets the reply.
        return super.onContextItemSelected(menuItem);
    }

}
