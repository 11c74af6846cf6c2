/*
 * Connects LoginMemberActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor finds each required id under the given root, casts it to the field's
 * type, stores it in the activity, and keeps its own reference so unbind can later detach the
 * listener. Six views are bound, and all route clicks to the one onClick, which switches on the
 * view id. unbind reverses all of this once; a second call throws IllegalStateException.
 */
package com.telvario.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class LoginMemberActivity_ViewBinding implements Unbinder {
    private LoginMemberActivity target;

    private View loginPhotoView;
    private View btnLoginView;
    private View btnTouristloginView;
    private View loginProtocolView;
    private View loginTermsView;
    private View viewHeaderBackImgView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as it is in onCreate before ButterKnife.bind.
     */
    @UiThread
    public LoginMemberActivity_ViewBinding(LoginMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMemberActivity_ViewBinding(final LoginMemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in the message, when the id is
        // missing from the layout, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.login_photo, "field 'loginPhoto' and method 'onClick'");
        // castView throws if the found view is not an EditText; the description string goes into
        // that error message.
        target.loginPhoto = Utils.castView(view, R.id.login_photo, "field 'loginPhoto'", EditText.class);
        loginPhotoView = view;
        // DebouncingOnClickListener forwards to onClick but drops clicks that arrive before the
        // main thread has handled the previous one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same lookup, cast, store and forward steps repeat for each clickable view below;
        // only the id, the field and the type change.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_touristlogin, "field 'btnTouristlogin' and method 'onClick'");
        target.btnTouristlogin = Utils.castView(view, R.id.btn_touristlogin, "field 'btnTouristlogin'", Button.class);
        btnTouristloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        loginProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_terms, "field 'loginTerms' and method 'onClick'");
        target.loginTerms = Utils.castView(view, R.id.login_terms, "field 'loginTerms'", TextView.class);
        loginTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
        target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
        viewHeaderBackImgView = view;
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
        // Clearing target before anything else makes a second unbind fail fast instead of calling
        // methods on already-nulled views.
        LoginMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and removing the listeners drops the references the
        // anonymous listeners hold to the activity and its views.
        target.loginPhoto = null;
        target.btnLogin = null;
        target.btnTouristlogin = null;
        target.loginProtocol = null;
        target.loginTerms = null;
        target.viewHeaderBackImg = null;

        loginPhotoView.setOnClickListener(null);
        loginPhotoView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnTouristloginView.setOnClickListener(null);
        btnTouristloginView = null;
        loginProtocolView.setOnClickListener(null);
        loginProtocolView = null;
        loginTermsView.setOnClickListener(null);
        loginTermsView = null;
        viewHeaderBackImgView.setOnClickListener(null);
        viewHeaderBackImgView = null;

    }
}
