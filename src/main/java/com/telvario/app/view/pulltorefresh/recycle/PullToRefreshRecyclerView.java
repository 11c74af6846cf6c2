/*
 * A SwipeRefreshLayout whose only child is a RecyclerView built in code. It passes the layout
 * manager, adapter and scroll listeners through to that list, and offers shortcuts to stop the
 * spinner or turn pull-down off.
 */
package com.telvario.app.view.pulltorefresh.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新的 RecyclerView：SwipeRefreshLayout 里装一个在代码里创建的 RecyclerView。
 * 刷新监听用 SwipeRefreshLayout 自己的 setOnRefreshListener。
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {
    private RecyclerView mRecyclerView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // Added as the layout's child, so SwipeRefreshLayout uses this RecyclerView as the scroll
        // target when deciding whether a pull may start.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    /**
     * 结束刷新，收起转圈
     */
    public void setOnRefreshComplete() {
        // Only hides the spinner; no refresh listener is called.
        setRefreshing(false);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setSwipeEnable(boolean enable) {
        // Disabling the SwipeRefreshLayout blocks the pull gesture, while the RecyclerView inside
        // still scrolls.
        setEnabled(enable);
    }
}
