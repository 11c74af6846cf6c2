/*
 * Collects the time picker's start date, allowed range, optional custom layout with its callback,
 * wheel visibility and divider color, then hands them to a new TimePickerView in build.
 */
package com.telvario.app.view.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.telvario.app.view.pickerview.listener.CustomListener;
import com.telvario.app.view.pickerview.listener.OnTimeSelectListener;
import com.telvario.app.view.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建类
 */
public class TimePickerBuilder {
    private Context context;
    private OnTimeSelectListener listener;
    /**
     * Null means TimePickerView starts from the current time.
     */
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Zero means TimePickerView uses its default time layout.
     */
    private int layoutRes;
    private CustomListener customListener;
    /**
     * One flag each for year, month, day, hour, minute and second; the default shows only year,
     * month and day, and TimePickerView reads just the first three entries.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private int dividerColor = Color.LTGRAY;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either end may be null; the year wheel then falls back to 1900 or 2100 for that end, and no
     * clamping is done on that side.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * A custom layout still needs the year, month, day and timepicker ids the view looks up; with
     * a callback set, the default submit and cancel handlers are not attached.
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /**
     * 年、月、日、时、分、秒是否显示；这里的滚轮只有年月日
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * 单位文字（年/月/日）写在每一项上，这个设置不改变显示
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, startDate, endDate, layoutRes, customListener, type,
                dividerColor);
    }
}
