/*
 * Wires LoginActivity to its layout. The constructor finds six required views in the source view,
 * by default the decor view, casts each to its field's type and assigns it to the activity. Every
 * one of them, including the phone input, gets a debouncing click listener that forwards to the
 * activity's onClick. A missing id or wrong view type fails at bind time with the quoted field
 * description. Each clickable view is also stored in a field so that unbind can remove its
 * listener after clearing the activity's fields. A second unbind throws IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private LoginActivity target;

  private View view2131231003;

  private View view2131230788;

  private View view2131230789;

  private View view2131231004;

  private View view2131231005;

  private View view2131231277;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the activity must call setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone EditText is also wired to onClick, where no case matches its id, so taps on it do
    // nothing beyond the default field behaviour.
    view = Utils.findRequiredView(source, R.id.login_photo, "field 'loginPhoto' and method 'onClick'");
    target.loginPhoto = Utils.castView(view, R.id.login_photo, "field 'loginPhoto'", EditText.class);
    view2131231003 = view;
    // Each listener holds the final target and calls its onClick after debouncing, with the
    // clicked view passed on for the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_touristlogin, "field 'btnTouristlogin' and method 'onClick'");
    target.btnTouristlogin = Utils.castView(view, R.id.btn_touristlogin, "field 'btnTouristlogin'", Button.class);
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_terms, "field 'loginTerms' and method 'onClick'");
    target.loginTerms = Utils.castView(view, R.id.login_terms, "field 'loginTerms'", TextView.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is bound and wired even though onCreate hides it right after binding.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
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
    LoginActivity target = this.target;
    // Guards against double unbinding; target is nulled before the fields so this check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoto = null;
    target.btnLogin = null;
    target.btnTouristlogin = null;
    target.loginProtocol = null;
    target.loginTerms = null;
    target.viewHeaderBackImg = null;

    // Listeners are removed in the same set of six views registered in the constructor, and each
    // field is nulled afterwards.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
  }
}
