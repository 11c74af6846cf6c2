package com.telvario.app.ui;

/**
 * Callback that receives progress together with its total on each update.
 */
public interface OnProgressBarListener {

    /**
     * 更新进度的回调
     *
     * @param total
     * @param progress
     */
    void onProgressChange(int total, int progress);

}
