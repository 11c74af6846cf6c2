/*
 * Connects IndustruChoiceActivity to its layout with ButterKnife. The constructor finds the back
 * image, title text and PullToRefreshListView by id and stores them in the activity's fields. It
 * routes back-image taps through a debouncing listener to the activity's no-argument onClick.
 * unbind nulls those fields and detaches the listener.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

public class IndustruChoiceActivity_ViewBinding implements Unbinder {
  private IndustruChoiceActivity target;

  /**
   * Held so unbind can clear the back image's click listener.
   */
  private View view2131231277;

  @UiThread
  public IndustruChoiceActivity_ViewBinding(IndustruChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustruChoiceActivity_ViewBinding(final IndustruChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is dropped.
        target.onClick();
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustruChoiceActivity target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.listview = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
  }
}
