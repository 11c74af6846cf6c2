/*
 * Attaches three things to a vertical RecyclerView: an item decoration that inserts the blank
 * first page, a scroll listener that snaps after a drag, and a fling listener that turns any fling
 * into a one-page move. Every move goes through scrollToIndex. It clamps the item index,
 * smooth-scrolls by the gap between the target offset and computeOffset(), and fires the listener
 * when mIndex changes. mIndex is the shared state, with -1 meaning the blank page; getClickY and
 * scrollToPosition move it, and updateLayoutManger resets it.
 */
package com.telvario.app.view.pagerecycle;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 让竖直的 RecyclerView 一页一页地翻：每页一项，页高就是 RecyclerView 的高度（列表项应与它等高，或 match_parent）。
 * 列表前面有一页空白，表示还没有选；第 k 页显示第 k-1 项。
 * getClickY(dy) 按 320 一步前后翻页（+320 下一项，-320 上一项），刚开始（空白页）时 (i+1)*320 正好选中第 i 项。
 * 选中的项变了就回调 onPageChange(下标, setOnPageChangeListener 时给的 type)，下标就是列表里的下标。
 */
public class PagingScrollHelper {
    private static final int STEP = 320;

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int mType;
    private int mIndex = -1;
    private boolean mDragged;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = pageHeight();
                    // 上面的空白会从 match_parent 的高度里扣掉，这里把第一项固定成一页高
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // 在 measure 里布局时 parent 还没有高度，pageHeight() 这时按一步 320 算
                    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        lp.height = pageHeight();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // mDragged separates a user drag from the smooth scroll started by
                    // scrollToIndex, which reaches idle without dragging. Without it, each
                    // programmatic scroll would snap again.
                    mDragged = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mDragged) {
                    // 手指拖动后停下：对齐到最近的一页
                    mDragged = false;
                    // With page height 1000 and offset 2300, round(2.3) - 1 = 1, so item 1 is
                    // brought to the top by a scroll of -300.
                    scrollToIndex(Math.round(computeOffset() / (float) pageHeight()) - 1);
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // 快速滑动：往滑动方向翻一页
                mDragged = false;
                int page = computeOffset() / pageHeight();
                // Offset 2300 with height 1000 gives page 2. A positive velocityY moves to item 2
                // and any other fling to item 1. Returning true stops RecyclerView's own fling.
                scrollToIndex((velocityY > 0 ? page + 1 : page) - 1);
                return true;
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener, int type) {
        mOnPageChangeListener = listener;
        mType = type;
    }

    /**
     * 换了 LayoutManager 之后调用：列表回到开头，当前没有选中项
     */
    public void updateLayoutManger() {
        mIndex = -1;
        mDragged = false;
    }

    /**
     * 不带动画地跳到某一页（0 是前面的空白页，k 是第 k-1 项），不回调
     */
    public void scrollToPosition(int position) {
        // mIndex is set without calling the listener. Only a LinearLayoutManager is scrolled, to
        // item max(0, position - 1) at offset 0.
        mIndex = position - 1;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(Math.max(0, position - 1), 0);
        }
    }

    /**
     * 按 dy 像素翻页，320 为一页，从当前选中项算起
     */
    public void getClickY(int dy) {
        // dy is rounded to whole steps: 500 gives round(1.5625) = 2 items forward, and
        // scrollToIndex then clamps the result.
        scrollToIndex(mIndex + Math.round(dy / (float) STEP));
    }

    private void scrollToIndex(int index) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // Index -1 is clamped to 0, so this never scrolls back onto the blank page.
        index = Math.max(0, Math.min(count - 1, index));
        mRecyclerView.smoothScrollBy(0, (index + 1) * pageHeight() - computeOffset());
        if (index != mIndex) {
            mIndex = index;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(index, mType);
            }
        }
    }

    private int pageHeight() {
        // The fallback also keeps the divisions by pageHeight() in the scroll and fling handlers
        // from dividing by zero.
        return mRecyclerView.getHeight() > 0 ? mRecyclerView.getHeight() : STEP;
    }

    /**
     * 当前滚过的距离：由最上面一项的位置算出，空白页也算一页
     */
    private int computeOffset() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return 0;
        }
        View first = layoutManager.getChildAt(0);
        int position = layoutManager.getPosition(first);
        // Item p starts (p + 1) page heights down, after the blank page. For item 0 the decorated
        // top already includes the blank offset, so only its negation is used. With height 1000
        // and item 2 at top -300, the offset is 3300.
        return (position == 0 ? 0 : (position + 1) * pageHeight()) - layoutManager.getDecoratedTop(first);
    }

    public interface onPageChangeListener {
        void onPageChange(int index, int type);
    }
}
