/*
 * Collects the options picker's title, divider color, selected text color and text size through
 * chained setters, then passes them all to a new OptionsPickerView in build.
 */
package com.telvario.app.view.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.telvario.app.view.pickerview.listener.OnOptionsSelectListener;
import com.telvario.app.view.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建类
 */
public class OptionsPickerBuilder {
    private Context context;
    private OnOptionsSelectListener listener;
    private String titleText = "";
    private int dividerColor = Color.LTGRAY;
    /**
     * Left at 0, the picker keeps its default text color, because setTextStyle skips a zero color.
     */
    private int textColorCenter;
    /**
     * A value of 0 or less leaves the picker's default text size.
     */
    private int contentTextSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * 选中项文字的颜色值
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 滚轮文字大小，单位 sp
     */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * The caller chooses the element type T at each build, and every call creates a new picker
     * with its own dialog.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(context, listener, titleText, dividerColor, textColorCenter, contentTextSize);
    }
}
