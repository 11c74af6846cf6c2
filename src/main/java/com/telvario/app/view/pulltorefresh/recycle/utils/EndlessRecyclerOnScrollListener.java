/*
 * Scroll listener that calls onLoadMore when scrolling stops and the last adapter position is on
 * screen. onLoadMore does nothing here; callers override it.
 */
package com.telvario.app.view.pulltorefresh.recycle.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 滚动停下时如果最后一项已经露出来，就调用 onLoadMore。
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only when scrolling comes to rest, so each drag or fling leads to at most one
        // call.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager or no laid-out children there is nothing to measure.
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        // For any other layout manager this stays -1, which never reaches the last index while
        // there is at least one item, so onLoadMore is not called.
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest of them counts.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // With 21 items (20 rows plus a footer), this fires once position 20 is visible.
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            onLoadMore(recyclerView);
        }
    }

    public void onLoadMore(View view) {
    }
}
