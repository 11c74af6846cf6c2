/*
 * Connects SettingActivity's annotated fields and its click handler to views found in the layout.
 * The constructor looks up each required view by id, casts it to the field's type, and for the
 * seven clickable views keeps a reference and installs a listener that forwards to target.onClick.
 * unbind undoes this: it clears the target's eleven fields, removes the seven listeners and drops
 * the references, and a second call throws.
 */
package com.telvario.app.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener later.
   */
  private View view2131231277;

  private View view2131231122;

  private View view2131230961;

  private View view2131231125;

  private View view2131231124;

  private View view2131231123;

  private View view2131231170;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no reference is kept.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.tvSettingBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_binding_phone, "field 'tvSettingBindingPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_binding_phone, "field 'rlSettingBindingPhone' and method 'onClick'");
    target.rlSettingBindingPhone = Utils.castView(view, R.id.rl_setting_binding_phone, "field 'rlSettingBindingPhone'", RelativeLayout.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Clicks on the switch image reach the push-toggle branch of onClick.
    view = Utils.findRequiredView(source, R.id.img_setting_binding_phone, "field 'imgSettingBindingPhone' and method 'onClick'");
    target.imgSettingBindingPhone = Utils.castView(view, R.id.img_setting_binding_phone, "field 'imgSettingBindingPhone'", ImageView.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This row also forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.rl_setting_push_message, "field 'rlSettingPushMessage' and method 'onClick'");
    target.rlSettingPushMessage = Utils.castView(view, R.id.rl_setting_push_message, "field 'rlSettingPushMessage'", RelativeLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_on, "field 'rlSettingOn' and method 'onClick'");
    target.rlSettingOn = Utils.castView(view, R.id.rl_setting_on, "field 'rlSettingOn'", RelativeLayout.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSettingOn = Utils.findRequiredViewAsType(source, R.id.tv_setting_on, "field 'tvSettingOn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "field 'rlSettingVersion' and method 'onClick'");
    target.rlSettingVersion = Utils.castView(view, R.id.rl_setting_version, "field 'rlSettingVersion'", RelativeLayout.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_login, "field 'signupLogin' and method 'onClick'");
    target.signupLogin = Utils.castView(view, R.id.signup_login, "field 'signupLogin'", TextView.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Looked up as the anchor for the upgrade popup.
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared first, so a second unbind hits the null check and
    // throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity so it no longer holds these views.
    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.tvSettingBindingPhone = null;
    target.rlSettingBindingPhone = null;
    target.imgSettingBindingPhone = null;
    target.rlSettingPushMessage = null;
    target.rlSettingOn = null;
    target.tvSettingOn = null;
    target.rlSettingVersion = null;
    target.signupLogin = null;
    target.rl_setting = null;

    // Each listener is removed before its reference is dropped, so a later click on the old view
    // no longer reaches onClick.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
  }
}
