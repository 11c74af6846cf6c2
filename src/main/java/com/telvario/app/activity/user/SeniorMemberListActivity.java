/*
 * Shows a paged, searchable list of senior members. getSeniorMemberList restarts paging with the
 * search box text, and pull-up asks for the next page. handleResult either replaces or extends
 * recordsList depending on isFirst, which each request path sets before sending. The same handler
 * decides whether more pages remain, switches between the list and the empty-result image, and
 * closes the loading dialog opened in onCreate. Codes "201" and "202" send the user to login.
 */
package com.telvario.app.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.adapter.user.SeniorMemberListAdapter;
import com.telvario.app.ben.user.HuodongRegisteredBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.PermissionHttp;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.user.SeniorMemberListHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.view.pulltorefresh.PullToRefreshBase;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

public class SeniorMemberListActivity extends Activity implements IResultHandler {
    private static final String TAG = "SeniorMemberListActivit";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.search_empty)
    ImageView search_empty;
    @BindView(R.id.et_senior_member)
    EditText etSeniorMember;
    @BindView(R.id.img_senior_member)
    ImageView imgSeniorMember;
    private ListView mListView;
    private PermissionHttp permissionHttp;
    private SeniorMemberListHttp seniorMemberListHttp;
    /**
     * Records currently shown; replaced on a first page and appended to on later ones.
     */
    private List<HuodongRegisteredBean.DataObject.HuodongRegisteredObject.recordsList> recordsList;
    /**
     * True when the pending request restarts the list, false for a next-page request; handleResult
     * reads it to choose replace or append.
     */
    private boolean isFirst;
    private DialogLoading loding;
    private SeniorMemberListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarUtils.setWindowStatusBarColor(SeniorMemberListActivity.this, R.color.white);
        setContentView(R.layout.activity_senior_member_list);
        ButterKnife.bind(this);
        loding = new DialogLoading(SeniorMemberListActivity.this);
        loding.showloading();
        viewHeaderTitleTx.setText("高级会员名单");
        getSeniorMemberList();
        initView();
    }

    private void getSeniorMemberList() {
        // The pull-down handler also sets this; the reset here covers the search and onCreate
        // paths.
        isFirst = true;
        if (seniorMemberListHttp == null) {
            seniorMemberListHttp = new SeniorMemberListHttp(this, RequestCode.SeniorMemberListHttp);
        }
        // The key is read from the search box on each call, so an empty box requests the
        // unfiltered list on first load and on pull-down.
        seniorMemberListHttp.setKey(etSeniorMember.getText().toString());
        seniorMemberListHttp.requestFirst();

    }

    private void initView() {
        mListView = listview.getRefreshableView();
        mListView.setDividerHeight(0);
        listview.setPullLoadEnabled(false);
        listview.setScrollLoadEnabled(true);
        setRefreshData(listview);
        etSeniorMember.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box sends nothing, but the method still returns true, consuming the
                    // search action either way.
                    if (!etSeniorMember.getText().toString().isEmpty()) {
                        getSeniorMemberList();
                    }
                    return true;
                }
                return false;
            }


        });

    }

    @OnClick({R.id.view_header_back_Img, R.id.img_senior_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        switch (requestCode) {
            case RequestCode.SeniorMemberListHttp:
                Log.e(TAG, "handleResult: " + result);
                HuodongRegisteredBean memberListBean = GsonUtils.jsonToBean(result, HuodongRegisteredBean.class);

                if (memberListBean.getCode().equals("0")) {
                    if (memberListBean.getData().getList() != null) {
                        if (isFirst) {
                            // Clears the old list before dropping it; the adapter still refers to
                            // it until setData below hands over the new one.
                            if (recordsList != null) recordsList.clear();
                            recordsList = memberListBean.getData().getList().getRecords();
                            // A first page under ten records means no further page: for example 7
                            // records turns more-data off, while 10 records keeps it on.
                            if (recordsList.size() < 10) {
                                setOnRefreshUpOrDown(false);
                            } else {
                                setOnRefreshUpOrDown(true);
                            }
                        } else {
                            // Later pages append to the list built from the first page, keeping
                            // earlier rows.
                            recordsList.addAll(memberListBean.getData().getList().getRecords());
                        }
                        if (adapter == null) {
                            adapter = new SeniorMemberListAdapter(recordsList, this);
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
                        // With no list in a successful response, a first request shows the
                        // empty-result image, while a later page only stops further loading.
                        if (isFirst) {
                            listview.setVisibility(View.GONE);
                            search_empty.setVisibility(View.VISIBLE);
                        } else {
                            setOnRefreshUpOrDown(false);
                        }
                    }
                } else if ("201".equals(memberListBean.getCode()) || "202".equals(memberListBean.getCode())) {
                    ToLoginUtils.toLogin(this);
                } else {
                    // Other codes on a first request hide both the list and the empty image,
                    // leaving neither visible.
                    if (isFirst) {
                        listview.setVisibility(View.GONE);
                        search_empty.setVisibility(View.GONE);
                    } else {
                        setOnRefreshUpOrDown(false);
                    }
                }
                // Dismissed for every response to this request, including error codes and login
                // redirects.
                loding.dismiss();
                break;

        }
    }
    /*配置 - 上拉或者下拉以上拉上来数据隐藏起来*/
    private void setOnRefreshUpOrDown(boolean hasMoreData) {
        // Ends both pull animations and records whether another page can be loaded.
        listview.onPullDownRefreshComplete();
        listview.onPullUpRefreshComplete();
        listview.setHasMoreData(hasMoreData);
    }

    public void setRefreshData(final PullToRefreshListView listview) {
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = true;
                getSeniorMemberList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = false;
                // Null only if no first request was made; onCreate normally creates it.
                if (seniorMemberListHttp != null) {
                    seniorMemberListHttp.setKey(etSeniorMember.getText().toString());
                    seniorMemberListHttp.requestMore();
                }
                // Clears the pull-up indicator at once, without waiting for the response;
                // handleResult may turn more-data off afterwards.
                setOnRefreshUpOrDown(true);
            }
        });
    }
}
