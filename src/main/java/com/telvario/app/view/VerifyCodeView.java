/*
 * Builds six bordered TextView cells in a horizontal LinearLayout and lays a transparent,
 * cursorless numeric EditText of the same height over them. Touches and key input go to the
 * EditText, while the cells show its text. After every change a TextWatcher copies each character
 * into its cell, then tells the listener whether exactly six digits are present. getEditContent
 * reads the EditText, whose filters keep it to at most six digits.
 */
package com.telvario.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 六位验证码输入框：一个透明的 EditText 盖在六个数字格上，输入的数字逐个显示在格子里。
 * 第 0 个子 View 是数字格所在的 LinearLayout，第 1 个子 View 是接收输入的 EditText。
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 6;

    private EditText mEditText;
    private TextView[] mBoxes = new TextView[CODE_LENGTH];
    private InputCompleteListener mListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // dp() truncates, so at density 1.5 dp(1) is 1 px and dp(4) is 6 px.
        int margin = dp(4);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.GRAY);
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            // Zero width with weight 1 splits the row equally among the six cells.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48), 1f);
            lp.setMargins(margin, 0, margin, 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The DigitsKeyListener, used here as an InputFilter, also strips non-digits from pasted
        // text. LengthFilter cuts anything past six characters.
        mEditText.setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Cells past the text length are cleared, so deleting a digit empties its
                    // cell.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mListener == null) {
                    return;
                }
                // Once a listener is set, this fires on every change: inputComplete at six digits,
                // and invalidContent for any shorter text, including after a deletion.
                if (s.length() == CODE_LENGTH) {
                    mListener.inputComplete();
                } else {
                    mListener.invalidContent();
                }
            }
        });
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        // Added after the cells, so RelativeLayout draws it on top and it receives the touches.
        addView(mEditText, editLp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    /**
     * 当前输入的验证码
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
