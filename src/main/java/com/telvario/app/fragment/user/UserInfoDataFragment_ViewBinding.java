/*
 * Connects UserInfoDataFragment to its layout. The constructor finds each required view in source
 * by id and assigns it to the fragment's field, throwing if one is missing. For the twelve
 * clickable views it also keeps the view in a field of its own and installs a listener that
 * forwards the click to target.onClick. unbind reverses this: it nulls the fragment's fields,
 * removes each stored view's listener, drops the view and refuses a second call. The constructor
 * must run before the fragment reads any bound field, and unbind must run after its last use.
 */
package com.telvario.app.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

/**
 * Holds the fragment until unbind, which uses its null state to detect a repeated call.
 */
public class UserInfoDataFragment_ViewBinding implements Unbinder {
  private UserInfoDataFragment target;

  /**
   * This and the eleven view fields after it keep the clickable views, because unbind nulls the
   * fragment's own fields first and still needs the views to remove their listeners.
   */
  private View view2131230836;

  private View view2131230835;

  private View view2131231131;

  private View view2131231127;

  private View view2131231128;

  private View view2131231130;

  private View view2131231132;

  private View view2131231129;

  private View view2131231134;

  private View view2131231133;

  private View view2131231135;

  private View view2131230956;

  @UiThread
  public UserInfoDataFragment_ViewBinding(final UserInfoDataFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped with findRequiredView, cast with castView for
    // the field, then kept as a plain View for the listener.
    View view;
    // The nine value TextViews get no listener; they are only assigned here, and unbind nulls
    // them.
    target.editUserInfoGender = Utils.findRequiredViewAsType(source, R.id.edit_user_info_gender, "field 'editUserInfoGender'", TextView.class);
    target.editUserInfoBirthday = Utils.findRequiredViewAsType(source, R.id.edit_user_info_birthday, "field 'editUserInfoBirthday'", TextView.class);
    target.editUserInfoBlood = Utils.findRequiredViewAsType(source, R.id.edit_user_info_blood, "field 'editUserInfoBlood'", TextView.class);
    target.editUserInfoConstellation = Utils.findRequiredViewAsType(source, R.id.edit_user_info_constellation, "field 'editUserInfoConstellation'", TextView.class);
    target.editUserInfoIndustry = Utils.findRequiredViewAsType(source, R.id.edit_user_info_industry, "field 'editUserInfoIndustry'", TextView.class);
    target.editUserInfoConpany = Utils.findRequiredViewAsType(source, R.id.edit_user_info_conpany, "field 'editUserInfoConpany'", TextView.class);
    target.editUserInfoPosition = Utils.findRequiredViewAsType(source, R.id.edit_user_info_position, "field 'editUserInfoPosition'", TextView.class);
    target.editUserInfoLocation = Utils.findRequiredViewAsType(source, R.id.edit_user_info_location, "field 'editUserInfoLocation'", TextView.class);
    target.editUserInfoUniversity = Utils.findRequiredViewAsType(source, R.id.edit_user_info_university, "field 'editUserInfoUniversity'", TextView.class);
    // The description names both the field and onClick, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.edit_info_introduction, "field 'editInfoIntroduction' and method 'onClick'");
    target.editInfoIntroduction = Utils.castView(view, R.id.edit_info_introduction, "field 'editInfoIntroduction'", TextView.class);
    view2131230836 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending, so rapid repeat taps do not start onClick twice; p0 is the clicked view,
    // which onClick receives unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label-adding view follows the same find, cast, store and listen order as the
    // introduction view above.
    view = Utils.findRequiredView(source, R.id.edit_info_addlabe, "field 'editIinfoAddlabe' and method 'onClick'");
    target.editIinfoAddlabe = Utils.castView(view, R.id.edit_info_addlabe, "field 'editIinfoAddlabe'", TextView.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label list is bound without a listener, so it has no stored view and nothing to detach
    // in unbind.
    target.recycleViewLabel = Utils.findRequiredViewAsType(source, R.id.recycleView_label, "field 'recycleViewLabel'", RecyclerView.class);
    // Each of the nine row layouts from here on is bound as a RelativeLayout with the same
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_user_info_gender, "field 'rlUserInfoGender' and method 'onClick'");
    target.rlUserInfoGender = Utils.castView(view, R.id.rl_user_info_gender, "field 'rlUserInfoGender'", RelativeLayout.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_birthday, "field 'rlUserInfoBirthday' and method 'onClick'");
    target.rlUserInfoBirthday = Utils.castView(view, R.id.rl_user_info_birthday, "field 'rlUserInfoBirthday'", RelativeLayout.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_blood, "field 'rlUserInfoBlood' and method 'onClick'");
    target.rlUserInfoBlood = Utils.castView(view, R.id.rl_user_info_blood, "field 'rlUserInfoBlood'", RelativeLayout.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_constellation, "field 'rlUserInfoConstellation' and method 'onClick'");
    target.rlUserInfoConstellation = Utils.castView(view, R.id.rl_user_info_constellation, "field 'rlUserInfoConstellation'", RelativeLayout.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_industry, "field 'rlUserInfoIndustry' and method 'onClick'");
    target.rlUserInfoIndustry = Utils.castView(view, R.id.rl_user_info_industry, "field 'rlUserInfoIndustry'", RelativeLayout.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_conpany, "field 'rlUserInfoConpany' and method 'onClick'");
    target.rlUserInfoConpany = Utils.castView(view, R.id.rl_user_info_conpany, "field 'rlUserInfoConpany'", RelativeLayout.class);
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_position, "field 'rlUserInfoPosition' and method 'onClick'");
    target.rlUserInfoPosition = Utils.castView(view, R.id.rl_user_info_position, "field 'rlUserInfoPosition'", RelativeLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_location, "field 'rlUserInfoLocation' and method 'onClick'");
    target.rlUserInfoLocation = Utils.castView(view, R.id.rl_user_info_location, "field 'rlUserInfoLocation'", RelativeLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_university, "field 'rlUserInfoUniversity' and method 'onClick'");
    target.rlUserInfoUniversity = Utils.castView(view, R.id.rl_user_info_university, "field 'rlUserInfoUniversity'", RelativeLayout.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view is cast to ImageView; castView throws if the view found under this
    // id has another type.
    view = Utils.findRequiredView(source, R.id.img_info_introduction, "field 'img_info_introduction' and method 'onClick'");
    target.img_info_introduction = Utils.castView(view, R.id.img_info_introduction, "field 'img_info_introduction'", ImageView.class);
    view2131230956 = view;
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
    // Copied to a local so this.target can be nulled first while the fields below are still
    // reachable.
    UserInfoDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so it must not read them until a new
    // binding is made.
    target.editUserInfoGender = null;
    target.editUserInfoBirthday = null;
    target.editUserInfoBlood = null;
    target.editUserInfoConstellation = null;
    target.editUserInfoIndustry = null;
    target.editUserInfoConpany = null;
    target.editUserInfoPosition = null;
    target.editUserInfoLocation = null;
    target.editUserInfoUniversity = null;
    target.editInfoIntroduction = null;
    target.editIinfoAddlabe = null;
    target.recycleViewLabel = null;
    target.rlUserInfoGender = null;
    target.rlUserInfoBirthday = null;
    target.rlUserInfoBlood = null;
    target.rlUserInfoConstellation = null;
    target.rlUserInfoIndustry = null;
    target.rlUserInfoConpany = null;
    target.rlUserInfoPosition = null;
    target.rlUserInfoLocation = null;
    target.rlUserInfoUniversity = null;
    target.img_info_introduction = null;

    // Each listener captures target, so it is removed before the stored view is dropped; otherwise
    // a later click would still call into the unbound fragment.
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    // Last of the twelve pairs; afterwards every stored view and the target are null.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
  }
}
