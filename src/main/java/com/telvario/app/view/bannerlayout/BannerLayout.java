/*
 * Wraps a horizontal RecyclerView snapped by a PagerSnapHelper, with a TextView indicator laid
 * over its bottom centre. updateIndicator recomputes the indicator from the adapter count and the
 * position of the snapped view. It runs when scrolling comes to rest, when the adapter reports a
 * full change, when the adapter is set, and when the indicator is switched. Item spacing comes
 * from an ItemDecoration that reads mItemSpace on every layout.
 */
package com.telvario.app.view.bannerlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 横向轮播：FrameLayout 里一个横向 RecyclerView，每次停在居中的一项上，项与项之间留 itemSpace 像素。
 * 指示器是底部居中的“当前/总数”文字，可用 setShowIndicator 关掉。
 * 点击由 Adapter 自己通过 OnBannerItemClickListener 回调。
 */
public class BannerLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private TextView mIndicator;
    private boolean mShowIndicator = true;
    private int mItemSpace;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Half the space goes on each side: itemSpace 20 gives 10 + 10 between neighbours
                // and 10 at both ends of the list. Odd values lose a pixel, so 21 gives a 20 px
                // gap.
                outRect.left = mItemSpace / 2;
                outRect.right = mItemSpace / 2;
            }
        });
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state updates the text, so the indicator changes once per settled
                // page, not during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mIndicator, lp);
    }

    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        updateIndicator();
    }

    /**
     * 项与项之间的间隔（像素）
     */
    public void setItemSpace(int itemSpace) {
        mItemSpace = itemSpace;
        // Forces the decoration offsets to be recomputed with the new value.
        mRecyclerView.invalidateItemDecorations();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so notifyDataSetChanged updates the indicator and
        // item-range notifications do not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
            }
        });
        updateIndicator();
    }

    private void updateIndicator() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (!mShowIndicator || count == 0) {
            mIndicator.setVisibility(GONE);
            return;
        }
        View current = mSnapHelper.findSnapView(mLayoutManager);
        // Before any child is laid out there is no snap view, so position 0 is shown, e.g. "1/5".
        // A settled third item gives "3/5".
        int position = current == null ? 0 : mLayoutManager.getPosition(current);
        mIndicator.setText((position + 1) + "/" + count);
        mIndicator.setVisibility(VISIBLE);
    }

    /**
     * BannerLayout itself holds and calls no instance of this interface.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
