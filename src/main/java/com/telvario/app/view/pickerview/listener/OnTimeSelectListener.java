/*
 * Callback that receives the chosen date and a view when the time picker is confirmed.
 */
package com.telvario.app.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定后回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
