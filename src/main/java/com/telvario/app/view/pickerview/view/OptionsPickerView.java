/*
 * A one- or two-level cascading picker. setPicker loads the first wheel and keeps the nested
 * lists. Each change of the first wheel refills the second wheel from the list at the same index.
 * The submit button reports both indices to the listener and then dismisses the dialog. setPicker
 * has to be called before show; without it the wheels hold no data and submit calls no listener.
 */
package com.telvario.app.view.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.view.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 条件选择器：一级或两级联动，滚轮文字取每项的 toString()。
 * 布局 R.layout.pickerview_options，滚轮 R.id.options1 / options2。
 */
public class OptionsPickerView<T> extends BasePickerView {
    private OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    /**
     * The outer index matches the first wheel's item; null means single-level mode with the second
     * wheel hidden.
     */
    private List<List<T>> options2Items;
    private NumberPicker options1, options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int contentTextSize) {
        super(context, R.layout.pickerview_options);
        this.optionsSelectListener = listener;
        options1 = (NumberPicker) rootView.findViewById(R.id.options1);
        options2 = (NumberPicker) rootView.findViewById(R.id.options2);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
        setDividerColor((FrameLayout) rootView.findViewById(R.id.optionspicker), dividerColor, options1, options2);
        setTextStyle(textColorCenter, contentTextSize, options1, options2);

        // Only scrolling of the first wheel triggers this refill; setPicker calls updateOptions2
        // itself after its own setValue.
        options1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateOptions2();
            }
        });
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        rootView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        setItems(options1, options1Items);
        // Resets to the first item so that an earlier selection past the new list's end is not
        // kept.
        options1.setValue(0);
        options2.setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        updateOptions2();
    }

    private void updateOptions2() {
        if (options2Items == null) {
            return;
        }
        int o1 = options1.getValue();
        // An index past the end of the nested list gives an empty second wheel. For example, a
        // first list of 4 items with only 3 nested lists leaves the 4th choice with one blank
        // item.
        setItems(options2, o1 < options2Items.size() ? options2Items.get(o1) : null);
        // The second wheel always restarts at its first item after the first wheel changes.
        options2.setValue(0);
    }

    private void returnData(View v) {
        // 没有数据时没有可选的项，不回调
        if (optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int o1 = options1.getValue();
        int o2 = 0;
        if (options2Items != null && o1 < options2Items.size() && options2Items.get(o1) != null) {
            // Clamped to the last valid index, and to 0 when the nested list is empty, so a blank
            // placeholder item reports 0.
            o2 = Math.min(options2.getValue(), Math.max(0, options2Items.get(o1).size() - 1));
        }
        // A third level is not handled here and is always reported as 0.
        optionsSelectListener.onOptionsSelect(o1, o2, 0, v);
    }
}
