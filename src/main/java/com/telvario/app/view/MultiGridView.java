/*
 * Replaces the height spec with AT_MOST Integer.MAX_VALUE >> 2, a size that fits in a
 * MeasureSpec's 30 size bits without touching the mode bits. GridView then measures itself tall
 * enough for every row.
 */
package com.telvario.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView：高度按全部行计算，自身不滚动，所有行都显示出来。
 */
public class MultiGridView extends GridView {

    public MultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
