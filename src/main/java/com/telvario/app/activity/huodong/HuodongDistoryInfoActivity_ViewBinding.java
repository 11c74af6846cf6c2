/*
 * Binds the screen's back image, title, right-hand text and comment list into the activity's
 * fields, and routes clicks on the back image and the right text to the activity's onClick. unbind
 * clears all four fields and removes both click listeners, and it may run only once.
 */
package com.telvario.app.activity.huodong;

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

/**
 * @Package: com.telvario.app.activity.huodong
 */
public class HuodongDistoryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private HuodongDistoryInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231277;
  private View view2131231278;

  @UiThread
  public HuodongDistoryInfoActivity_ViewBinding(HuodongDistoryInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongDistoryInfoActivity_ViewBinding(final HuodongDistoryInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the description string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_header_rightTx, "field 'view_header_rightTx' and method 'onClick'");
    target.view_header_rightTx = Utils.castView(view, R.id.view_header_rightTx, "field 'view_header_rightTx'", TextView.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.recycleViewComment, "field 'listview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongDistoryInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.view_header_rightTx = null;
    target.listview = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
  }
}
