/*
 * Binds the views of AddInformation1Activity's layout to its fields and sends clicks from nine of
 * them to the activity's single onClick method. The constructor looks up each id under a root
 * view, casts it to the field's type, and attaches a debouncing click listener where the activity
 * handles clicks. unbind() reverses this by nulling every bound field and detaching every
 * listener. It must run on the UI thread, be built once per target and be unbound at most once,
 * because a second unbind throws.
 */
package com.telvario.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class AddInformation1Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is how unbind() detects a
   * repeat call.
   */
  private AddInformation1Activity target;

  /**
   * Each of these nine fields keeps a view that got a click listener, so unbind() can detach that
   * listener later.
   */
  private View headerBackView;
  private View tvDoubtView;
  private View imgSysView;
  private View llBirthdayView;
  private View addInfoNextstepView;
  private View constellationPreviousView;
  private View constellationNextView;
  private View bloodPreviousView;
  private View bloodNextView;

  @UiThread
  public AddInformation1Activity_ViewBinding(AddInformation1Activity target) {
    // The window's decor view is the search root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInformation1Activity_ViewBinding(final AddInformation1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the
    // description string only makes that error message readable.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the description if it is
    // not, rather than failing later with a ClassCastException.
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    headerBackView = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // been posted back, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick, so that method has to branch on the
        // view's id to tell them apart.
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step, and get no entry among the binding's own fields because there is no listener to
    // detach.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_doubt, "field 'tvDoubt' and method 'onClick'");
    target.tvDoubt = Utils.castView(view, R.id.tv_doubt, "field 'tvDoubt'", TextView.class);
    tvDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sys, "field 'imgSys' and method 'onClick'");
    target.imgSys = Utils.castView(view, R.id.img_sys, "field 'imgSys'", ImageView.class);
    imgSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.birthdayMonth = Utils.findRequiredViewAsType(source, R.id.birthday_month, "field 'birthdayMonth'", TextView.class);
    target.birthdayDay = Utils.findRequiredViewAsType(source, R.id.birthday_day, "field 'birthdayDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_info_nextstep, "field 'addInfoNextstep' and method 'onClick'");
    target.addInfoNextstep = Utils.castView(view, R.id.add_info_nextstep, "field 'addInfoNextstep'", Button.class);
    addInfoNextstepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constellation_previous, "field 'constellationPrevious' and method 'onClick'");
    target.constellationPrevious = Utils.castView(view, R.id.constellation_previous, "field 'constellationPrevious'", LinearLayout.class);
    constellationPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only bound here; its adapter and layout manager have to be set by the
    // activity afterwards.
    target.recycleInfoConstellation = Utils.findRequiredViewAsType(source, R.id.recycle_info_constellation, "field 'recycleInfoConstellation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.constellation_next, "field 'constellationNext' and method 'onClick'");
    target.constellationNext = Utils.castView(view, R.id.constellation_next, "field 'constellationNext'", LinearLayout.class);
    constellationNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps its spelling bloodPreviosu, while the binding stores the same view in
    // bloodPreviousView so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.blood_previosu, "field 'bloodPreviosu' and method 'onClick'");
    target.bloodPreviosu = Utils.castView(view, R.id.blood_previosu, "field 'bloodPreviosu'", LinearLayout.class);
    bloodPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleInfoBlood = Utils.findRequiredViewAsType(source, R.id.recycle_info_blood, "field 'recycleInfoBlood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.blood_next, "field 'bloodNext' and method 'onClick'");
    target.bloodNext = Utils.castView(view, R.id.blood_next, "field 'bloodNext'", LinearLayout.class);
    bloodNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views, including the gender RadioGroup and its two buttons, are bound as
    // fields only; gender selection is not routed through onClick.
    target.ll_add_infomation = Utils.findRequiredViewAsType(source, R.id.ll_add_infomation, "field 'll_add_infomation'", LinearLayout.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.rbGenderWoman = Utils.findRequiredViewAsType(source, R.id.rb_gender_woman, "field 'rbGenderWoman'", RadioButton.class);
    target.rbGenderMan = Utils.findRequiredViewAsType(source, R.id.rb_gender_man, "field 'rbGenderMan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling this.target before clearing anything makes a second
    // unbind() hit the IllegalStateException.
    AddInformation1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so they can be
    // collected after the activity is destroyed.
    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.tvDoubt = null;
    target.imgSys = null;
    target.etName = null;
    target.birthdayMonth = null;
    target.birthdayDay = null;
    target.llBirthday = null;
    target.addInfoNextstep = null;
    target.constellationPrevious = null;
    target.recycleInfoConstellation = null;
    target.constellationNext = null;
    target.bloodPreviosu = null;
    target.recycleInfoBlood = null;
    target.bloodNext = null;
    target.ll_add_infomation = null;
    target.rg_gender = null;
    target.rbGenderWoman = null;
    target.rbGenderMan = null;

    // Each anonymous listener holds the final target, so removing the listeners breaks the
    // reference from the views back to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    tvDoubtView.setOnClickListener(null);
    tvDoubtView = null;
    imgSysView.setOnClickListener(null);
    imgSysView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    addInfoNextstepView.setOnClickListener(null);
    addInfoNextstepView = null;
    constellationPreviousView.setOnClickListener(null);
    constellationPreviousView = null;
    constellationNextView.setOnClickListener(null);
    constellationNextView = null;
    bloodPreviousView.setOnClickListener(null);
    bloodPreviousView = null;
    bloodNextView.setOnClickListener(null);
    bloodNextView = null;
  }
}
