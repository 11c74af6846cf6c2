/*
 * Wraps a ListView built in code in PullToRefreshBase, telling the base when the list sits at its
 * top or bottom edge. It also keeps a footer line whose text follows the base's load state. A
 * scroll listener waits for the list to come to rest. If scroll loading is on and the last
 * position is visible, it calls startLoading once for that stop. onLoadStateChanged picks the
 * footer text from isScrollLoadEnabled, hasMoreData and isPullLoading.
 */
package com.telvario.app.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新的 ListView。打开滚动加载后，列表滚到最后一行并停下时就加载更多（每次滚动一次），
 * 底部一行显示“加载中...”或“没有更多了”。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private ListView mListView;
    private TextView mFooterText;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        FrameLayout footer = new FrameLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        // 12 dp converted with the screen density; at density 2.0 this is 24 px above and below
        // the text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterText.setPadding(0, padding, 0, padding);
        mFooterText.setVisibility(GONE);
        footer.addView(mFooterText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The footer is added as non-selectable and is counted by getCount and
        // getFooterViewsCount. loadMoreIfAtBottom therefore treats the footer as the last
        // position.
        mListView.addFooterView(footer, null, false);
        setRefreshableView(mListView);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // canScrollList(-1) is false only when the list cannot move further up, so pull-down is
        // allowed only at the very top.
        return !mListView.canScrollList(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !mListView.canScrollList(1);
    }

    @Override
    protected void onLoadStateChanged() {
        // With scroll loading off the footer is hidden entirely. The hasMoreData check comes
        // before isPullLoading, so "no more" wins even while a load is marked as running.
        if (!isScrollLoadEnabled()) {
            mFooterText.setVisibility(GONE);
            return;
        }
        mFooterText.setVisibility(VISIBLE);
        if (!hasMoreData()) {
            mFooterText.setText("没有更多了");
        } else if (isPullLoading()) {
            mFooterText.setText("加载中...");
        } else {
            mFooterText.setText("上拉加载更多");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            loadMoreIfAtBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMoreIfAtBottom() {
        if (!isScrollLoadEnabled() || mListView.getAdapter() == null) {
            return;
        }
        int count = mListView.getCount();
        // Needs at least one real row besides headers and footers. With 0 rows and 1 footer, count
        // is 1 and nothing loads. With 20 rows plus the footer, count is 21, and loading starts
        // once position 20 (the footer) is on screen.
        if (count > mListView.getHeaderViewsCount() + mListView.getFooterViewsCount()
                && mListView.getLastVisiblePosition() >= count - 1) {
            startLoading();
        }
    }
}
