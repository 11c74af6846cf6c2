/*
 * Shows a paged list of system messages from the server. Tapping an entry opens
 * MessageContentActivity, and a long press offers a delete option. onCreate binds the views, shows
 * a loading dialog and asks for the first page. GeneralListHttp and DelectMessageHttp both report
 * back through handleResult, which tells them apart by tag. The isFirst flag, set before each list
 * request, decides whether the response replaces recordsList or is added to it. recordsBean holds
 * the entry chosen for deletion until the server answers.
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
import com.telvario.app.adapter.message.SystemMessageAdapter;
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

public class SystemMessageActivity extends Activity implements IResultHandler {

    private static final String TAG = "SystemMessageActivity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.search_empty)
    ImageView search_empty;
    private SystemMessageAdapter adapter;
    private DialogLoading loding;
    private GeneralListHttp generalListHttp;
    /**
     * True while a first-page request is pending (first load, pull-down or new intent) and false
     * for a load-more request.
     */
    private boolean isFirst;
    /**
     * The same list object is handed to the adapter, so list-view positions are used directly as
     * indexes into it for taps and the context menu.
     */
    private List<SystemMessageBean.DataObject.listObject.recordsList> recordsList;
    private ListView mListView;
    private DelectMessageHttp delectMessageHttp;
    /**
     * Entry chosen in the context menu, kept so that a successful delete response removes exactly
     * this object.
     */
    private SystemMessageBean.DataObject.listObject.recordsList recordsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        setContentView(R.layout.activity_huodong_message);
        ButterKnife.bind(this);

        loding = new DialogLoading(this);
        // The dialog stays up until a list response arrives; handleResult dismisses it after every
        // list response, whether it succeeded or failed.
        loding.showloading();
        viewHeaderTitleTx.setText("系统消息");
        getSystemMessageList();
        mListView = listview.getRefreshableView();
        mListView.setDividerHeight(0);
        listview.setPullLoadEnabled(false);
        listview.setScrollLoadEnabled(true);
        setRefreshData(listview);
        // Lets a long press on the inner list view open the menu built in onCreateContextMenu.
        registerForContextMenu(mListView);
        initLister();
    }

    private void getSystemMessageList() {
        isFirst = true;
        // One request object is reused for every refresh and load-more; it is created on the first
        // call.
        if (generalListHttp == null) {
            generalListHttp = new GeneralListHttp(this, RequestCode.getSystemMessageList);
        }

        generalListHttp.putDomain("user/message/list-system");
        generalListHttp.requestFirst();
    }

    private void initLister() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e(TAG, "onItemClick: "+recordsList.get(position).getMessage_id() );
                Intent intent=new Intent(SystemMessageActivity.this, MessageContentActivity.class);
                // The tapped position indexes recordsList, and the message id is passed on as a
                // string extra named messageId.
                intent.putExtra("messageId",String.valueOf(recordsList.get(position).getMessage_id()));
                startActivity(intent);

            }
        });
    }

    @OnClick(R.id.view_header_back_Img)
    public void onClick() {
        finish();
    }

    @Override
    public void handleResult(String result, String tag) throws JSONException {
        Log.e(TAG, "handleResult: " + result);
        if (tag.equals(RequestCode.getSystemMessageList)) {
            SystemMessageBean systemMessageBean = GsonUtils.jsonToBean(result, SystemMessageBean.class);
            // Code "0" means success. Codes "201" and "202" send the user to log in, and any other
            // code is handled like an empty page.
            if (systemMessageBean.getCode().equals("0")) {

                if (systemMessageBean.getData().getList().getRecords() != null
                        && systemMessageBean.getData().getList().getRecords().size() > 0) {

                    if (isFirst) {
                        if(recordsList!=null){
                            // Empties the previous list, which the adapter may still hold, before
                            // recordsList points at the new first page.
                            recordsList.clear();
                        }

                        recordsList = systemMessageBean.getData().getList().getRecords();
                        // A page with fewer than 10 records counts as the last one. For example, 7
                        // records turn further loading off, while exactly 10 leave it on.
                        if (recordsList.size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);

                        }

                    } else {
                        if (systemMessageBean.getData().getList().getRecords().size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);
                        }

                        // Later pages are added to the same list instance that the adapter already
                        // displays.
                        recordsList.addAll(systemMessageBean.getData().getList().getRecords());
                    }

                    // The first non-empty response creates and attaches the adapter. Later
                    // responses pass the list back in and ask it to redraw.
                    if (adapter == null) {
                        adapter = new SystemMessageAdapter(recordsList, this);
                        mListView.setAdapter(adapter);
						search_empty.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);

                    } else {
                        adapter.setData(recordsList);
                        adapter.notifyDataSetChanged();
						search_empty.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);
                    }
                } else {                        //上拉刷新 或者下拉加载 无数据时 这两种方式都不会改变数据
                    if (isFirst) {
                        listview.setVisibility(View.GONE);
                        search_empty.setVisibility(View.VISIBLE);
                    }else{
                        setOnRefreshUpOrDown(false);
                    }
                }
            } else {
                // An expired or invalid session goes to the login flow and leaves the list as it
                // is.
                if ("201".equals(systemMessageBean.getCode())||"202".equals(systemMessageBean.getCode())) {
                    ToLoginUtils.toLogin(this);
                }else{
                    if (isFirst) {
                        listview.setVisibility(View.GONE);
                        search_empty.setVisibility(View.VISIBLE);
                    }else{
                        setOnRefreshUpOrDown(false);
                    }

                }
            }
            // Runs for every list response, so the loading dialog never stays open after an answer
            // arrives.
            loding.dismiss();

        } else if (tag.equals(RequestCode.DelectMessageHttp)) {
            Log.e(TAG, "handleResult:DelectMessageHttp "+result );
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                // Removes the entry remembered from the context menu by identity. If the list
                // becomes empty, the empty image replaces the list.
                recordsList.remove(recordsBean);
                adapter.notifyDataSetChanged();
                if(recordsList.size()==0){
                    search_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);

                }


            }else{
                // On failure the list is left unchanged and the server's message is shown.
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }
    }
    /**
     * 关闭上拉，下拉监听
     */
    private void setOnRefreshUpOrDown(boolean isNotOver) {
        // Ends both the pull-down and the pull-up indicator, whichever gesture is active. The flag
        // then tells the view whether more pages may still be loaded.
        listview.onPullDownRefreshComplete();
        listview.onPullUpRefreshComplete();
        listview.setHasMoreData(isNotOver);
    }

    public void setRefreshData(final PullToRefreshListView listView) {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = true;
                getSystemMessageList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Switches to append mode, so the next list response is added to recordsList.
                isFirst = false;
                if (generalListHttp != null) {
                    generalListHttp.putDomain("user/message/list-system");
                    generalListHttp.requestMore();
                }
                setOnRefreshUpOrDown(true);

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening the activity with a new intent reloads the first page instead of keeping the
        // old list.
        getSystemMessageList();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 1 is the value onContextItemSelected checks before sending a delete request.
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The pressed row's position indexes recordsList, and the entry is stored before the menu
        // item is checked.
        recordsBean = recordsList.get(info.position);
        if (item.getItemId() == 1) {
            if (delectMessageHttp == null) {
                delectMessageHttp = new DelectMessageHttp(this, RequestCode.DelectMessageHttp);
            }
            delectMessageHttp.setMessageId(String.valueOf(recordsBean.getMessage_id()));
            // The answer comes back to handleResult under the DelectMessageHttp tag, where the
            // remembered entry is removed.
            delectMessageHttp.post();
        }
        return super.onContextItemSelected(item);
    }
}
