/*
 * Adds a one-shot timeout to the platform spinner. SetTimeOutTime schedules mTimeOut on a
 * main-looper Handler, and when mTimeOut runs it hands this view to the listener if one is set.
 * stopTimer_Handler cancels the pending run, and unregisterOnTimeOutListener makes a later run do
 * nothing.
 */
package com.telvario.app.ui.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载框里的转圈：SetTimeOutTime 开始计时，到时间后在主线程回调 progressTimeOut。
 */
public class MyProgressBar extends ProgressBar {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimeOutListener mOnTimeOutListener;
    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (mOnTimeOutListener != null) {
                mOnTimeOutListener.progressTimeOut(MyProgressBar.this);
            }
        }
    };

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置超时时间（毫秒）并重新开始计时
     */
    public void SetTimeOutTime(int time) {
        // Removing first keeps at most one run pending: a call with 5000 followed by one with 3000
        // gives a single callback, 3000 ms after the second call.
        mHandler.removeCallbacks(mTimeOut);
        mHandler.postDelayed(mTimeOut, time);
    }

    public void setOnTimeOutListener(OnTimeOutListener listener) {
        mOnTimeOutListener = listener;
    }

    public void stopTimer_Handler() {
        mHandler.removeCallbacks(mTimeOut);
    }

    public void unregisterOnTimeOutListener() {
        mOnTimeOutListener = null;
    }

    public interface OnTimeOutListener {
        void progressTimeOut(ProgressBar view);
    }
}
