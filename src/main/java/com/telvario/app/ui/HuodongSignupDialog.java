/*
 * Event sign-up popup that shows an event's theme, time, place and price and hands the sign-up
 * button's clicks to a caller's listener. The theme-id constructor sets the layout and looks up
 * the five views. Callers then fill the text through the setters and show the dialog.
 */
package com.telvario.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvario.app.R;

/**
 * 活动报名弹框
 */
public class HuodongSignupDialog extends Dialog {

    //报名弹框
    private TextView pop_huodong_signup_theme;//主题
    private TextView pop_huodong_signup_time;//时间
    private TextView pop_huodong_signup_address;//地点
    private TextView pop_huodong_signup_price;//费用
    private TextView pop_huodong_signup_signup;//报名按钮


    /**
     * This constructor and the single-argument one do not call init, so no layout is set and the
     * view fields stay null. The setters need an instance built with the theme-id constructor.
     */
    protected HuodongSignupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public HuodongSignupDialog(Context context) {
        super(context);
    }

    public HuodongSignupDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.pop_huodong_signup);
        pop_huodong_signup_theme = (TextView)findViewById(R.id.pop_huodong_signup_theme);
        pop_huodong_signup_time = (TextView)findViewById(R.id.pop_huodong_signup_time);
        pop_huodong_signup_address = (TextView)findViewById(R.id.pop_huodong_signup_address);
        pop_huodong_signup_price = (TextView)findViewById(R.id.pop_huodong_signup_price);
        pop_huodong_signup_signup = (TextView)findViewById(R.id.pop_huodong_signup_signup);
        // Both the back button and taps outside the popup close it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setThemeText(CharSequence text){
        // Null or empty text is ignored, and the view keeps whatever it already shows.
        if(!TextUtils.isEmpty(text)){
            pop_huodong_signup_theme.setText(text);
        }
    }

    public void setTimeText(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            pop_huodong_signup_time.setText(text);
        }
    }

    public void setAddressText(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            pop_huodong_signup_address.setText(text);
        }
    }

    public void setPriceText(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            pop_huodong_signup_price.setText(text);
        }
    }

    public void setSignupBtn(View.OnClickListener listener){
        // Passing null removes the click handler.
        pop_huodong_signup_signup.setOnClickListener(listener);
    }
}
