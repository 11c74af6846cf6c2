/*
 * Callback that receives the chosen index at each picker level plus a view.
 */
package com.telvario.app.view.pickerview.listener;

import android.view.View;

/**
 * 条件选择器确定后回调，返回各级选中的位置
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
