/*
 * A ViewPager whose page margin is 12 dp truncated to whole pixels (36 px at density 3). The
 * offscreen limit of 2 keeps up to five pages attached.
 */
package com.telvario.app.view.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页活动卡片的横向翻页。页面之间留出间隔，并预先创建左右各两页。
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageMargin((int) (12 * getResources().getDisplayMetrics().density));
        setOffscreenPageLimit(2);
    }
}
