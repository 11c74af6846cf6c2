/*
 * Static helpers that read and set the state of a DefaultLoadingFooter kept as the first footer of
 * a HeaderAndFooterRecyclerViewAdapter. The setter creates and adds that footer on first use.
 * Later calls then find it through getFooterView and only change its state, its click handling and
 * the scroll position.
 */
package com.telvario.app.view.pulltorefresh.recycle.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.loadingview.DefaultLoadingFooter;

/**
 * 读写 RecyclerView 底部加载提示的状态。RecyclerView 的 Adapter 必须是 HeaderAndFooterRecyclerViewAdapter。
 */
public class RecyclerViewStateUtils {

    /**
     * 还没有底部提示时返回 Normal
     */
    public static DefaultLoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Any other adapter, a missing footer, or a first footer of another class all read as
        // Normal.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
            if (footer instanceof DefaultLoadingFooter) {
                return ((DefaultLoadingFooter) footer).getState();
            }
        }
        return DefaultLoadingFooter.State.Normal;
    }

    /**
     * 第一次调用时加上底部提示，以后只改它的状态。NetWorkError 时点击底部提示调用 errorListener。
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, DefaultLoadingFooter.State state, View.OnClickListener errorListener) {
        // A null or finishing activity leaves the list untouched.
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        DefaultLoadingFooter footer;
        // Reuses the first footer when it is a DefaultLoadingFooter. Otherwise a new one is built
        // with the activity's context and added, which triggers a full data-set refresh.
        if (headerAndFooterAdapter.getFooterView() instanceof DefaultLoadingFooter) {
            footer = (DefaultLoadingFooter) headerAndFooterAdapter.getFooterView();
        } else {
            footer = new DefaultLoadingFooter(instance);
            headerAndFooterAdapter.addFooterView(footer);
        }
        footer.setState(state);
        // The retry listener is attached only for NetWorkError. Any other state removes an earlier
        // listener and clickability, so tapping Loading or TheEnd does nothing.
        if (state == DefaultLoadingFooter.State.NetWorkError && errorListener != null) {
            footer.setOnClickListener(errorListener);
        } else if (footer.hasOnClickListeners()) {
            footer.setOnClickListener(null);
            footer.setClickable(false);
        }
        if (state == DefaultLoadingFooter.State.Loading) {
            // Scrolls to the last position, the footer, so the spinner is in view; with 20 items
            // and one footer that is position 20.
            recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
        }
    }
}
