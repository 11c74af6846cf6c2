/*
 * A vertical container whose first child is a zero-height text header; its second child, added by
 * a subclass through setRefreshableView, fills the rest. Touch interception starts a drag when the
 * content is at the top and the finger moves down past the touch slop. The drag grows the header
 * at half the finger distance, and release starts a refresh if the header reached the refresh
 * height and a listener is set. Loading more goes through startLoading, called on an upward move
 * when pull loading is on or directly by subclasses. The caller ends a load with
 * onPullUpRefreshComplete and a refresh with onPullDownRefreshComplete.
 */
package com.telvario.app.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：上面是下拉时露出的提示头，下面是可刷新的 View。
 * 在顶部往下拉超过 60dp 松手就刷新；滚动到底部（或打开上拉加载时在底部往上拉）就加载更多。
 * 没有设置监听时不进入刷新或加载状态。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger movement is divided by this, so 120px of drag adds 60px to the header.
     */
    private static final float RESISTANCE = 2f;

    private T mRefreshableView;
    private TextView mHeaderView;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullLoadEnabled;
    private boolean mScrollLoadEnabled;
    private boolean mHasMoreData = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mIsBeingDragged;
    private float mLastY;
    private int mHeaderHeight;
    private final int mTouchSlop;
    /**
     * 60dp in pixels, truncated; at density 3 this is 180px, which takes about 360px of finger
     * travel.
     */
    private final int mRefreshHeight;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText("下拉刷新");
        // A height of 0 hides the header until a drag grows it.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 子类在构造方法里把自己的列表交给这里
     */
    protected void setRefreshableView(T view) {
        mRefreshableView = view;
        // Height 0 with weight 1 lets the view take all the height left after the header.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /** 列表已在顶部，可以下拉 */
    protected abstract boolean isReadyForPullDown();

    /** 列表已在底部，可以上拉 */
    protected abstract boolean isReadyForPullUp();

    /** 加载状态、是否还有数据或滚动加载开关变了，子类据此更新底部提示 */
    protected abstract void onLoadStateChanged();

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
        // Tells the subclass so it can show or hide its footer.
        onLoadStateChanged();
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        onLoadStateChanged();
    }

    protected boolean hasMoreData() {
        return mHasMoreData;
    }

    protected boolean isPullLoading() {
        return mPullLoading;
    }

    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        // The flag is cleared first, so the collapsing header's text resets to the pull prompt.
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        onLoadStateChanged();
    }

    /**
     * 开始加载更多：正在加载、正在刷新、没有更多数据或没有监听时什么也不做
     */
    protected void startLoading() {
        // Guards against duplicate load callbacks and against loading during a refresh.
        if (mPullLoading || mPullRefreshing || !mHasMoreData || mRefreshListener == null) {
            return;
        }
        mPullLoading = true;
        // The subclass is notified before the listener, so its footer shows the loading state
        // first.
        onLoadStateChanged();
        mRefreshListener.onPullUpToRefresh(this);
    }

    private void startRefreshing() {
        mPullRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        // Only reached after onTouchEvent has checked that a listener is set.
        mRefreshListener.onPullDownToRefresh(this);
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drag movement are raised to 0.
        mHeaderHeight = Math.max(0, height);
        // Text priority: the refreshing text first, then the release prompt once the header
        // reaches the refresh height, otherwise the pull prompt.
        if (mPullRefreshing) {
            mHeaderView.setText("正在刷新...");
        } else if (mHeaderHeight >= mRefreshHeight) {
            mHeaderView.setText("松开刷新");
        } else {
            mHeaderView.setText("下拉刷新");
        }
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // Resetting mLastY when the drag begins keeps the slop distance out of the header
                // height.
                if (!mPullRefreshing && dy > mTouchSlop && isReadyForPullDown()) {
                    mIsBeingDragged = true;
                    mLastY = ev.getY();
                } else if (mPullLoadEnabled && -dy > mTouchSlop && isReadyForPullUp()) {
                    // An upward move at the bottom starts loading without intercepting, so the
                    // child keeps receiving its own scroll events.
                    startLoading();
                }
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claiming DOWN lets this view receive the following MOVE and UP events when no
                // child takes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Starts a drag here for gestures that reached this view without interception, for
                // example when the child did not consume them.
                if (!mIsBeingDragged && dy > 0 && !mPullRefreshing && isReadyForPullDown()) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // Each move adds dy/2 to the header, truncated; moving up shrinks it.
                    setHeaderHeight(mHeaderHeight + (int) (dy / RESISTANCE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Below the threshold, or without a listener, the header just collapses.
                    if (mHeaderHeight >= mRefreshHeight && mRefreshListener != null) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
        // Other actions are not handled here.
        return false;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
