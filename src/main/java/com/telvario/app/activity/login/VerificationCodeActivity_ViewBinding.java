/*
 * Connects VerificationCodeActivity's annotated fields and its onClick method to its layout. Three
 * views get click listeners forwarding to onClick and are also kept here for unbind. The header
 * title and the code input are only looked up and cast, with no listener. unbind clears the
 * activity's five fields and the three listeners, and throws IllegalStateException if it is called
 * a second time.
 */
package com.telvario.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.VerifyCodeView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
    private VerificationCodeActivity target;

    private View viewHeaderBackImgView;
    private View verifyPhotoView;
    private View verifyTimeView;

    @UiThread
    public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
        // The decor view is the lookup root, so setContentView must already have run, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
        target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
        viewHeaderBackImgView = view;
        // Forwards to onClick, ignoring clicks that arrive before the main thread has handled the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, and throws if the id is absent or
        // the type differs.
        target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.verify_photo, "field 'verifyPhoto' and method 'onClick'");
        target.verifyPhoto = Utils.castView(view, R.id.verify_photo, "field 'verifyPhoto'", TextView.class);
        verifyPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
        view = Utils.findRequiredView(source, R.id.verify_time, "field 'verifyTime' and method 'onClick'");
        target.verifyTime = Utils.castView(view, R.id.verify_time, "field 'verifyTime'", TextView.class);
        verifyTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeaderBackImg = null;
        target.viewHeaderTitleTx = null;
        target.verifyPhoto = null;
        target.verifyCodeView = null;
        target.verifyTime = null;

        // Only the three views that were given listeners need them removed.
        viewHeaderBackImgView.setOnClickListener(null);
        viewHeaderBackImgView = null;
        verifyPhotoView.setOnClickListener(null);
        verifyPhotoView = null;
        verifyTimeView.setOnClickListener(null);
        verifyTimeView = null;

    }
}
