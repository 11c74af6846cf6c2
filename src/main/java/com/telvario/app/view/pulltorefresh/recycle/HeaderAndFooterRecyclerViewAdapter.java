/*
 * Wraps another RecyclerView adapter and appends fixed footer views after its items. Positions
 * below the inner item count go straight to the inner adapter. Positions at or past that count map
 * to footers, each with its own view type counted up from Integer.MIN_VALUE, so onCreateViewHolder
 * can tell them apart. An observer registered in the constructor re-sends the inner adapter's
 * change notifications with unchanged positions; these stay valid because footers always come
 * after every inner item. When attached to a GridLayoutManager, footer positions take a full row.
 */
package com.telvario.app.view.pulltorefresh.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给已有的 Adapter 加上底部 View（加载更多的提示；这里没有调用方加头部）。内部 Adapter 的数据变化
 * 原样转发出来；在 GridLayoutManager 里底部占满一整行。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer i gets view type MIN_VALUE + i. Any inner view type inside that range would be
     * mistaken for a footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private RecyclerView.Adapter mInnerAdapter;
    private List<View> mFooterViews = new ArrayList<>();

    /**
     * Forwards each inner change to this wrapper's own observers, so the RecyclerView sees inner
     * edits as edits to this adapter.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Registered once at construction, so inner notifications flow through for as long as this
        // wrapper is in use.
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // A full refresh, because adding a footer changes both the item count and the set of view
        // types.
        notifyDataSetChanged();
    }

    public View getFooterView() {
        // Only the first footer is returned; null when none has been added.
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    private boolean isFooter(int position) {
        // With 5 inner items, positions 5 and above are footers.
        return position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = mInnerAdapter.getItemCount();
        if (position >= inner) {
            // With 5 inner items, position 6 is the second footer and gets type MIN_VALUE + 1.
            return TYPE_FOOTER + position - inner;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This range check reverses getItemViewType. Any type outside it is created by the inner
        // adapter.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers are fixed views and need no binding, so the footer holder is never passed to the
        // inner adapter.
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the layout manager is already set when the adapter
        // attaches. It replaces any earlier lookup, so every inner item takes one span.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, each footer takes all 3 spans and sits on its own
                    // row.
                    return isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holder that just keeps the given footer view.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
