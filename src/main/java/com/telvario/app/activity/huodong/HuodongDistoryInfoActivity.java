/*
 * Shows the detail screen of one past activity, identified by the "activity_id" extra, with a
 * two-column photo grid in a header above a paged comment list. onCreate sends the detail request
 * and the first comment-page request, and every response comes back through handleResult,
 * dispatched by request tag. The shared isFirst flag decides whether a comment page replaces
 * recordsList or is appended to it, and a page of fewer than 10 records turns off scroll-loading.
 * Posting a comment takes a fixed order of steps: tap, login-token check, permission request, the
 * input screen opened for result 1000, the add-comment request, and then a reload of the first
 * page.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.activity.login.LoginMemberActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.activity.user.EditUserInfoInputActivity;
import com.telvario.app.adapter.huodong.HuodongDistoryInfoListAdapter;
import com.telvario.app.adapter.huodong.HuodongDistoryInfoPhotoListAdapter;
import com.telvario.app.ben.BaseBean;
import com.telvario.app.ben.huodong.CommentListBean;
import com.telvario.app.ben.huodong.HuodongInfoWQBean;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.PermissionHttp;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.huodong.CommentAddHttp;
import com.telvario.app.http.huodong.CommentlListHttp;
import com.telvario.app.http.huodong.HuodongInfoHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.pulltorefresh.PullToRefreshBase;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;
import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.loadingview.DefaultLoadingFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @Package: com.telvario.app.activity.huodong
 * activity_id:活动id
 */
public class HuodongDistoryInfoActivity extends Activity implements IResultHandler, View.OnClickListener {
    private static final String TAG = "HuodongDistoryInfoActiv";
    /**
     * Button inside the inflated header rather than the content view, so it is looked up and wired
     * by hand in onCreate instead of through the bindings.
     */
    private ImageView addMessageBoard;
    @BindView(R.id.recycleViewComment)
    PullToRefreshListView listview;
    private RecyclerView recycleView;

    private HuodongInfoHttp huodongInfoHttp;
    private String activity_id;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the caller did not supply
     * it.
     */
    private String activity_name = "";
    private HuodongInfoWQBean huodongInfoBean;
    private View headerView;

    private DefaultLoadingFooter.State state;
    private DialogLoading loding;

    private PermissionHttp permissionHttp;
    private CommentlListHttp commentlListHttp;
    /**
     * True means the next comment-list response replaces recordsList; false means it is appended
     * as a further page. Set before each request by getCommentList and the pull callbacks.
     */
    private boolean isFirst;
    private HuodongDistoryInfoListAdapter huodongDistoryInfoListAdapter;
    /**
     * The list the comment adapter displays: replaced by the response's list on a first-page load,
     * grown with addAll on later pages.
     */
    private List<CommentListBean.DataObject.listObject.recordsList> recordsList;

    /**
     * Comment text returned by the input screen in onActivityResult and sent by getAddComment.
     */
    private String content;
    private CommentAddHttp commentAddHttp;
    private boolean isMoadMore;
    private HuodongDistoryInfoPhotoListAdapter huodongDistoryInfoPhotoListAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapterphoto;
    private ListView mListView;
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_rightTx)
    TextView view_header_rightTx;
    /**
     * Kept from the detail response so a photo click can build the full URL list for the picture
     * viewer.
     */
    private List<HuodongInfoWQBean.DataObject.DetailObject.AlbumsList> albumsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_huodong_distory_info);
        // Must follow setContentView so the bound views exist in the layout being searched.
        ButterKnife.bind(this);
        loding = new DialogLoading(this);
        // Dismissed at the end of handleResult, so it stays up until a response arrives.
        loding.showloading();
        // Inflated without a parent; it is added to the list as a header only after the detail
        // request succeeds.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_huodong_distory_info_hender, null);
        recycleView = headerView.findViewById(R.id.recycleView);
        addMessageBoard = headerView.findViewById(R.id.add_message_board);
        addMessageBoard.setOnClickListener(this);
        // The same id is sent with the detail, comment-list and add-comment requests.
        activity_id = getIntent().getStringExtra("activity_id");
        activity_name = getIntent().getStringExtra("activity_name");
        view_header_rightTx.setText("参与人员");
        view_header_rightTx.setVisibility(View.VISIBLE);
        Log.e(TAG, "onCreate: " + activity_id);
        getHuodongInfo();
        getCommentList();
        viewHeaderTitleTx.setText(activity_name);
        huodongDistoryInfoPhotoListAdapter = new HuodongDistoryInfoPhotoListAdapter();
        adapterphoto = new HeaderAndFooterRecyclerViewAdapter(huodongDistoryInfoPhotoListAdapter);
        // Two photos per row in the header grid.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(manager);
        recycleView.setVisibility(View.VISIBLE);
        recycleView.setAdapter(adapterphoto);
        mListView = listview.getRefreshableView();
        mListView.setDividerHeight(0);
        // Pull-up gesture is off; further pages load only by scrolling to the bottom, which
        // setHasMoreData later enables or disables.
        listview.setPullLoadEnabled(false);
        listview.setScrollLoadEnabled(true);
        //刷新和分页
        setRefreshData(listview);

    }


    /**
     * Resets isFirst so the response replaces the current list, and reuses a single request object
     * so requestFirst and the later requestMore page through the same activity's comments.
     */
    private void getCommentList() {
        isFirst = true;
        if (commentlListHttp == null) {
            commentlListHttp = new CommentlListHttp(this, RequestCode.CommentlListHttp);
        }
        commentlListHttp.setActivityId(activity_id);
        commentlListHttp.requestFirst();
    }

    private void getHuodongInfo() {
        if (huodongInfoHttp == null) {
            huodongInfoHttp = new HuodongInfoHttp(this, RequestCode.HuodongInfoHttp);
        }
        // Sets the endpoint path before the id and the post.
        huodongInfoHttp.putDomain("acticity/detail-wq");
        huodongInfoHttp.setActivityId(activity_id);
        huodongInfoHttp.post();

    }

    /**
     * Relies on content having been set by onActivityResult; success reloads the first comment
     * page in handleResult.
     */
    private void getAddComment() {
        if (commentAddHttp == null) {
            commentAddHttp = new CommentAddHttp(this, RequestCode.CommentlAddHttp);
        }
        commentAddHttp.setActivityId(activity_id);
        commentAddHttp.setContent(content);
        commentAddHttp.post();
    }

    /**
     * Asks the server whether the current user may comment; the answer arrives in handleResult
     * under the PermissionHttp_H_WD tag.
     */
    public void getPermission() {

        if (permissionHttp == null) {
            permissionHttp = new PermissionHttp(this, RequestCode.PermissionHttp_H_WD);
        }
        //判断是否有权限评论活动
        permissionHttp.setRoleKey("H-LY");
        permissionHttp.post();
    }

    /**
     * The annotation covers the back and right-text views, while add_message_board reaches this
     * method through the listener set in onCreate. A non-null, non-empty token counts as logged
     * in; otherwise the login screen opens.
     */
    @OnClick({R.id.view_header_back_Img, R.id.view_header_rightTx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发布评论
            case R.id.add_message_board:
                if (SpUtils.getInstance(this).getToken() != null && !SpUtils.getInstance(this).getToken().equals("")) {
                    getPermission();
                } else {
                    startActivity(new Intent(this, LoginMemberActivity.class));
                }
                break;

            //查看活动参与人员列表
            case R.id.view_header_rightTx:
                if (SpUtils.getInstance(this).getToken() != null && !SpUtils.getInstance(this).getToken().equals("")) {
                    Intent mIntent = new Intent(this, HuodongRegisteredListActivity.class);
                    mIntent.putExtra("activity_id", activity_id);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(this, LoginMemberActivity.class));
                }
                break;

            case R.id.view_header_back_Img:
                this.finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used when the permission response opens the input screen;
        // a cancelled input returns a different result code and posts nothing.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            content = data.getStringExtra("content");
            loding.showloading();
            getAddComment();
        }
    }

    /**
     * Routes each response by the tag its request was created with; the final dismiss runs for
     * every tag.
     */
    @Override
    public void handleResult(String result, String tagKey) throws JSONException {
        //活动信息
        if (tagKey.equals(RequestCode.HuodongInfoHttp)) {
            Log.e(TAG, "handleResult:HuodongInfoHttp " + result);
            huodongInfoBean = GsonUtils.jsonToBean(result, HuodongInfoWQBean.class);
            if (huodongInfoBean.getCode().equals("0")) {
                albumsList = huodongInfoBean.getData().getDetail().getAlbums();
                huodongDistoryInfoPhotoListAdapter.setData(albumsList);
                adapterphoto.notifyDataSetChanged();
                // The photo header is attached only on success, so a failed detail request leaves
                // the comment list without the grid.
                mListView.addHeaderView(headerView);
                setPhotoClickListener();
            } else if ("201".equals(huodongInfoBean.getCode()) || "202".equals(huodongInfoBean.getCode())) {
                ToLoginUtils.toLogin(this);
            } else {
                ToastUtils.getInstance(this).show(huodongInfoBean.getMsg());
            }

        }
        //评论
        else if (tagKey.equals(RequestCode.CommentlAddHttp)) {
            BaseBean addcomment = GsonUtils.jsonToBean(result, BaseBean.class);
            if (addcomment.getCode().equals("0")) {
                // Reloads from the first page so the new comment appears and paging restarts.
                getCommentList();
                ToastUtils.getInstance(this).show("评论成功!");
            } else {
                ToastUtils.getInstance(this).show(addcomment.getMsg());
            }

        }
        // 评论列表
        else if (tagKey.equals(RequestCode.CommentlListHttp)) {
            Log.e(TAG, "handleResult: CommentlListHttp" + result);
            CommentListBean commentListBean = GsonUtils.jsonToBean(result, CommentListBean.class);
            if (commentListBean.getCode().equals("0")) {
                if (commentListBean.getData().getList().getRecords() != null) {
                    if (isFirst) {
                        // The previous list is emptied before the reference is switched to the
                        // response's list, which the adapter then receives through setData.
                        if (recordsList != null) {
                            recordsList.clear();
                        }
                        recordsList = commentListBean.getData().getList().getRecords();
                        // A page of fewer than 10 records is treated as the last one: for example,
                        // 7 records call setHasMoreData(false) and drop the bottom loader, while
                        // exactly 10 keep scroll-loading on.
                        if (recordsList.size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);
                        }
                    } else {
                        if (commentListBean.getData().getList().getRecords().size() < 10) {
                            setOnRefreshUpOrDown(false);
                        } else {
                            setOnRefreshUpOrDown(true);
                        }
                        recordsList.addAll(commentListBean.getData().getList().getRecords());
                    }
                    // The adapter is created on the first non-null page and reused afterwards,
                    // with each later page pushed in through setData and a refresh.
                    if (huodongDistoryInfoListAdapter == null) {
                        huodongDistoryInfoListAdapter = new HuodongDistoryInfoListAdapter(recordsList, this);
                        mListView.setAdapter(huodongDistoryInfoListAdapter);
                        listview.setVisibility(View.VISIBLE);
                    } else {
                        huodongDistoryInfoListAdapter.setData(recordsList);
                        huodongDistoryInfoListAdapter.notifyDataSetChanged();
                        listview.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isFirst) {
                        listview.setVisibility(View.GONE);
                    } else {
                        setOnRefreshUpOrDown(false);
                    }
                }
            } else {
                if (isFirst) {
                    listview.setVisibility(View.GONE);
                } else {
                    setOnRefreshUpOrDown(false);
                }
            }
            loding.dismiss();

        }
        //判断是否有权限活动评论权限
        else if (tagKey.equals(RequestCode.PermissionHttp_H_WD)) {
            Log.e(TAG, "handleResult:PermissionHttp_H_WD" + result);
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (baseBean.getCode().equals("0")) {
                Intent intent = new Intent(this, EditUserInfoInputActivity.class);
                intent.putExtra("title", "评论");
                intent.putExtra("content", "");
                intent.putExtra("wordcount", "200");
                startActivityForResult(intent, 1000);
            } else if (baseBean.getCode().equals("203")) {
                ToastUtils.getInstance(this).show(baseBean.getMsg());
            }
        }
        loding.dismiss();
    }

    /**
     * On each click the URL list is rebuilt from every album entry and passed with the clicked
     * position, so the viewer opens at that photo and can page through the rest.
     */
    private void setPhotoClickListener() {
        huodongDistoryInfoPhotoListAdapter.setOnItemClickListener(new HuodongDistoryInfoPhotoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<String> datas = new ArrayList<>();
                int albumsSize = albumsList.size();
                for (int i = 0; i < albumsSize; i++) {
                    datas.add(albumsList.get(i).getUrl());
                }
                Intent mIntent = new Intent(HuodongDistoryInfoActivity.this, CommentPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putString("picImg", "");
                bundle.putStringArrayList("image", datas);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Ends both the pull-down and pull-up indicators before deciding whether the bottom loader
     * stays active.
     */
    private void setOnRefreshUpOrDown(boolean state) {
        listview.onPullDownRefreshComplete();
        listview.onPullUpRefreshComplete();
        listview.setHasMoreData(state);//true 时可在底部滚动加载更多，false 时去掉底部加载

    }

    /**
     * Pull-down restarts from the first page; scrolling to the bottom requests the next page with
     * isFirst false, so handleResult appends it.
     */
    public void setRefreshData(final PullToRefreshListView refreshListView) {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = true;
                getCommentList();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = false;
                // The request object is created in onCreate via getCommentList and is nulled only
                // in onDestroy, so this check skips paging after teardown.
                if (commentlListHttp != null) {
                    commentlListHttp.setActivityId(activity_id);
                    commentlListHttp.requestMore();
                }
                // Keeps loading enabled while the page request is in flight; the response's size
                // or failure then sets the real state.
                setOnRefreshUpOrDown(true);
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the comment-list request and clears the field, so a late pull-up callback finds
        // it null and sends nothing.
        if (commentlListHttp != null) {
            commentlListHttp.destroyHttp();
            commentlListHttp = null;
        }
    }
}
