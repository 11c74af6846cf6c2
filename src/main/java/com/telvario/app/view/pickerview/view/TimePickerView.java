/*
 * Year, month and day wheels that start from a copy of the given date, kept inside the optional
 * range. Changing the year or month rebuilds the day wheel for that month's length. On submit,
 * selected() combines the wheels with the copied date's other fields and clamps the result into
 * the range before it goes to the listener. A custom layout callback replaces the default submit
 * and cancel wiring.
 */
package com.telvario.app.view.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.telvario.app.R;
import com.telvario.app.view.pickerview.listener.CustomListener;
import com.telvario.app.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器：年、月、日三个滚轮（R.id.year / month / day），type 决定显示哪几个，
 * 没显示的部分取自 setDate 的日期。
 */
public class TimePickerView extends BasePickerView {
    private OnTimeSelectListener timeSelectListener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private NumberPicker year, month, day;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type,
                          int dividerColor) {
        super(context, layoutRes != 0 ? layoutRes : R.layout.pickerview_time);
        this.timeSelectListener = listener;
        // Cloned so that clamping never changes the caller's Calendar.
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;

        year = (NumberPicker) rootView.findViewById(R.id.year);
        month = (NumberPicker) rootView.findViewById(R.id.month);
        day = (NumberPicker) rootView.findViewById(R.id.day);
        // A null or shorter array leaves each wheel with the visibility set in the layout.
        if (type != null && type.length >= 3) {
            year.setVisibility(type[0] ? View.VISIBLE : View.GONE);
            month.setVisibility(type[1] ? View.VISIBLE : View.GONE);
            day.setVisibility(type[2] ? View.VISIBLE : View.GONE);
        }

        // Clamped before the fields are read, so the initial wheel positions already lie within
        // the range.
        clamp(this.date);
        int minYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        // The year wheel spans whole years, so dates in the edge years that fall outside the range
        // are still offered; clamp in selected() corrects them.
        int maxYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        setRange(year, minYear, maxYear, "年");
        setRange(month, 1, 12, "月");
        year.setValue(this.date.get(Calendar.YEAR));
        month.setValue(this.date.get(Calendar.MONTH) + 1);
        // Has to run after year and month are set and before day.setValue, because the day count
        // depends on them; for February 2024 it gives 1 to 29.
        updateDays();
        day.setValue(this.date.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(changeListener);
        month.setOnValueChangedListener(changeListener);

        setDividerColor((FrameLayout) rootView.findViewById(R.id.timepicker), dividerColor, year, month, day);

        // With a custom callback no submit or cancel handler is attached here; the callback gets
        // the root view and can call returnData and dismiss itself.
        if (customListener != null) {
            customListener.customLayout(rootView);
        } else {
            rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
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
    }

    /**
     * 把滚轮上的日期交给 OnTimeSelectListener
     */
    public void returnData() {
        Calendar c = selected();
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(c.getTime(), rootView);
        }
    }

    private Calendar selected() {
        // Copying date keeps its time of day and any field not shown on a wheel.
        Calendar c = (Calendar) date.clone();
        // Moving to day 1 first prevents a lenient rollover: setting February on a 31st would
        // otherwise roll into March before the month length is read.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year.getValue());
        c.set(Calendar.MONTH, month.getValue() - 1);
        // The day is capped at the month's length, so 31 becomes 30 for April.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Clamping compares full timestamps, including the copied time of day. A pick on the start
        // day but earlier in the day therefore becomes the start instant.
        clamp(c);
        return c;
    }

    private void updateDays() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year.getValue());
        c.set(Calendar.MONTH, month.getValue() - 1);
        // Rebuilding the range keeps the day wheel within the chosen month's length.
        setRange(day, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
    }

    private void clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            // Copies the bound's whole instant, including its time of day, into c.
            c.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && c.after(endDate)) {
            c.setTimeInMillis(endDate.getTimeInMillis());
        }
    }
}
