/*
 * Converts between dp and px with the display density, rounding by adding 0.5 before truncating:
 * 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28 px.
 */
package com.telvario.app.utils;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class UIUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
