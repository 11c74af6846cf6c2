/*
 * Lays out three pieces left to right on one centre line, so the label moves right as progress
 * grows. setProgress clamps the value and requests a redraw, onMeasure sizes the height from the
 * text, and onDraw recomputes every position from the current width.
 */
package com.telvario.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 下载进度条：0 到 100 的横条，已完成部分和未完成部分之间写着百分比。
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int mProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextGap;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedPaint.setColor(Color.rgb(212, 161, 92));
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(212, 161, 92));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTextGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent());
        // The height is the larger of the text height and four gaps (16dp), plus vertical padding;
        // resolveSize then lets an exact or smaller parent size win.
        int wanted = Math.max(textHeight, (int) (mTextGap * 4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Text width and two gaps are reserved so the label still fits at 100. For example, with
        // 300 px between the paddings, 30 px of text and 8 px gaps, usable is 254, so 50% ends the
        // fill 127 px from the left.
        float usable = right - left - textWidth - mTextGap * 2;
        float reachedEnd = left + Math.max(0, usable) * mProgress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At 0 there is neither a fill nor a leading gap, so the text starts right at the left
        // padding.
        float textStart = reachedEnd + (mProgress > 0 ? mTextGap : 0);
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextGap;
        // At 100 the grey part would start exactly at right, so none is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
