/*
 * Binds the senior-member list screen's views to the fields of a SeniorMemberListActivity and
 * sends clicks on the back image and the search image to its onClick. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity. The back
 * and search images also keep a private reference here so that unbind can remove their listeners.
 * unbind may run only once per binding.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

public class SeniorMemberListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it, and a null value marks the binding as already released.
   */
  private SeniorMemberListActivity target;

  /**
   * Holds the back image so unbind can detach its click listener.
   */
  private View view2131231277;

  private View view2131230960;

  @UiThread
  public SeniorMemberListActivity_ViewBinding(SeniorMemberListActivity target) {
    // With no explicit source view, the window's decor view is used, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeniorMemberListActivity_ViewBinding(final SeniorMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, so the layout must contain
    // every view bound here.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    // The debouncing listener ignores clicks that follow one another too quickly, then forwards a
    // click to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.etSeniorMember = Utils.findRequiredViewAsType(source, R.id.et_senior_member, "field 'etSeniorMember'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_senior_member, "field 'imgSeniorMember' and method 'onClick'");
    target.imgSeniorMember = Utils.castView(view, R.id.img_senior_member, "field 'imgSeniorMember'", ImageView.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeniorMemberListActivity target = this.target;
    // Clearing the target first makes a second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.etSeniorMember = null;
    target.imgSeniorMember = null;
    target.listview = null;
    target.search_empty = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
