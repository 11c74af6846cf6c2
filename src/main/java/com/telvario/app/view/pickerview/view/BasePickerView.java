/*
 * Shared base for the pickers. The constructor inflates a layout into a title-less dialog pinned
 * full-width to the bottom of the screen. Subclasses fill NumberPicker wheels through setRange or
 * setItems and style them with setDividerColor and setTextStyle. Both fill paths end in one
 * private setItems, which resets the wheel's displayed strings and range in a fixed order.
 */
package com.telvario.app.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 选择器的公共部分：底部弹出的对话框，滚轮用系统的 NumberPicker
 */
public class BasePickerView {
    protected Context context;
    protected Dialog dialog;
    protected View rootView;

    protected BasePickerView(Context context, int layoutRes) {
        this.context = context;
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the window layout below sets the size instead.
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width and content height, anchored at the bottom by the gravity above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 滚轮的选项，min 到 max，每项后面加上 label
     */
    protected static void setRange(NumberPicker picker, int min, int max, String label) {
        // One string per value from min to max inclusive. For example, min 1, max 12 with label 月
        // gives "1月" through "12月" and a wheel ranging 1 to 12, so the wheel value equals the
        // number itself.
        String[] values = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            values[i - min] = i + label;
        }
        setItems(picker, min, values);
    }

    /**
     * 滚轮的选项文字取 toString()，没有数据时显示一个空项
     */
    protected static void setItems(NumberPicker picker, List<?> items) {
        String[] values;
        if (items == null || items.isEmpty()) {
            // A single blank item keeps the range at 0..0, since a wheel's max may not be below
            // its min.
            values = new String[]{""};
        } else {
            values = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                values[i] = String.valueOf(items.get(i));
            }
        }
        setItems(picker, 0, values);
    }

    private static void setItems(NumberPicker picker, int min, String[] values) {
        // 先清掉旧的文字，否则范围变大时旧数组不够长
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        // For n values the range is min..min+n-1, so values[i] is shown for wheel value min+i.
        picker.setMaxValue(min + values.length - 1);
        picker.setDisplayedValues(values);
    }

    /**
     * 选中项上下两条线画在滚轮外层的 FrameLayout 上
     */
    protected void setDividerColor(FrameLayout wheels, int color, NumberPicker... pickers) {
        // setSelectionDividerHeight exists only from API 29. There the built-in divider is hidden
        // so only the drawn lines show, while older versions keep the built-in divider as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker picker : pickers) {
                picker.setSelectionDividerHeight(0);
            }
        }
        // The lines are 48dp apart around the frame's vertical center; the stroke is at least 1
        // pixel because dp(1) truncates to 0 on densities below 1.
        wheels.setForeground(new DividerDrawable(color, dp(48), Math.max(1, dp(1))));
    }

    protected void setTextStyle(int textColor, int textSizeSp, NumberPicker... pickers) {
        // NumberPicker's text color and size setters exist only from API 29, so older devices keep
        // the default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker picker : pickers) {
                // Zero is treated as not set and keeps the default color.
                if (textColor != 0) {
                    picker.setTextColor(textColor);
                }
                if (textSizeSp > 0) {
                    // setTextSize takes pixels, so the sp value is converted with the screen's
                    // display metrics.
                    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                            context.getResources().getDisplayMetrics()));
                }
            }
        }
    }

    protected int dp(float dp) {
        // The cast truncates, so fractional pixel results are rounded down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static class DividerDrawable extends Drawable {
        private final Paint paint = new Paint();
        private final int distance;

        DividerDrawable(int color, int distance, int height) {
            this.distance = distance;
            paint.setColor(color);
            paint.setStrokeWidth(height);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float center = b.exactCenterY();
            // Both lines sit around the bounds' vertical middle; with bounds 300px tall and
            // distance 144, they fall at y 78 and 222.
            canvas.drawLine(b.left, center - distance / 2f, b.right, center - distance / 2f, paint);
            canvas.drawLine(b.left, center + distance / 2f, b.right, center + distance / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only two lines are painted and the rest stays clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
