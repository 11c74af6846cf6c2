/*
 * Item decoration that adds a fixed pixel gap after each item: to the right in horizontal lists,
 * below otherwise, and never after the last item.
 */
package com.telvario.app.view.pulltorefresh.recycle;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隔（像素）。orientation 为 LinearLayoutManager.HORIZONTAL(0) 时间隔在左右，否则在上下；
 * 最后一项后面不留间隔。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Skips views with no adapter position, such as ones being removed, and skips the last
        // item. With 10 items, position 9 gets no gap.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
