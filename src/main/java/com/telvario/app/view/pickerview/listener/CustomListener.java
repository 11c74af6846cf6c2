/*
 * Callback that receives the picker's inflated root view so custom buttons can be wired.
 */
package com.telvario.app.view.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，可在这里找到布局里的按钮
 */
public interface CustomListener {
    void customLayout(View v);
}
