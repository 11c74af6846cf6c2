/*
 * Holds a static dp-to-pixel conversion used by the scan box; the private constructor prevents
 * instances.
 */
package com.telvario.app.view.zxing;

import android.content.Context;
import android.util.TypedValue;

/**
 * 扫码相关的工具方法
 */
public class BGAQRCodeUtil {

    private BGAQRCodeUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
