/*
 * A centred horizontal row holding a small spinner and a grey text line, built entirely in code.
 * setState stores the state and decides which children show and what the text reads. The
 * constructor calls setState with Normal, so both children start hidden. Callers read the state
 * back through getState.
 */
package com.telvario.app.view.pulltorefresh.recycle.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载提示：转圈加一行字。Normal 时什么也不显示。
 */
public class DefaultLoadingFooter extends LinearLayout {
    private State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public DefaultLoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams, so the row fills the list's width when it is added as an
        // adapter item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Small spinner style, sized to 20 dp with an 8 dp gap before the text.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(8);
        addView(mProgressBar, lp);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTextView);
        setState(State.Normal);
    }

    private int dp(int value) {
        // dp to pixels by display density; at density 3.0, dp(12) is 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("加载中...");
                break;
            case TheEnd:
                mProgressBar.setVisibility(GONE);
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("没有更多了");
                break;
            case NetWorkError:
                mProgressBar.setVisibility(GONE);
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("网络不给力，点击重试");
                break;
            // Normal, and any unlisted state, hide both children; the 12 dp padding still leaves
            // the row about 24 dp tall.
            default:
                mProgressBar.setVisibility(GONE);
                mTextView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Loading shows the spinner and text; TheEnd and NetWorkError show only text.
     */
    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
