/*
 * Binds the seven views of AddInformation2Activity's layout to its fields and sends clicks on the
 * back image, the industry row and the next-step button to its onClick method through debouncing
 * listeners. unbind() nulls the fields and detaches the three listeners, and it throws if it is
 * called a second time.
 */
package com.telvario.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class AddInformation2Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind() before any other clearing, so a null value marks the bindings as already
   * released.
   */
  private AddInformation2Activity target;

  /**
   * These three fields keep the views that got listeners, so unbind() can remove them.
   */
  private View headerBackView;
  private View industryView;
  private View nextStepView;

  @UiThread
  public AddInformation2Activity_ViewBinding(AddInformation2Activity target) {
    // Using the decor view as the root lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInformation2Activity_ViewBinding(final AddInformation2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    headerBackView = view;
    // All three listeners call the same target.onClick, which branches on the view's id; the
    // debouncing collapses fast double taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, with no reference kept in the
    // binding.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_info_instury, "field 'rlAddInfoInstury' and method 'onClick'");
    target.rlAddInfoInstury = Utils.castView(view, R.id.rl_add_info_instury, "field 'rlAddInfoInstury'", RelativeLayout.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddInfoCompany = Utils.findRequiredViewAsType(source, R.id.et_add_info_company, "field 'etAddInfoCompany'", EditText.class);
    target.etAddInfoPosition = Utils.findRequiredViewAsType(source, R.id.et_add_info_position, "field 'etAddInfoPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_info_nextstep, "field 'add_info_nextstep' and method 'onClick'");
    target.add_info_nextstep = Utils.castView(view, R.id.add_info_nextstep, "field 'add_info_nextstep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUserInfoIndustry = Utils.findRequiredViewAsType(source, R.id.edit_user_info_industry, "field 'editUserInfoIndustry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInformation2Activity target = this.target;
    // Reading target into a local and then nulling this.target makes any later unbind() throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.rlAddInfoInstury = null;
    target.etAddInfoCompany = null;
    target.etAddInfoPosition = null;
    target.add_info_nextstep = null;
    target.editUserInfoIndustry = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    industryView.setOnClickListener(null);
    industryView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
