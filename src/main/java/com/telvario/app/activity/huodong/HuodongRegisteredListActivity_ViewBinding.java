/*
 * Binds the registered-list activity's header views, grid and empty image from a source view.
 * Clicks on the back image, right header text and header bar are sent to the activity's onClick.
 * unbind nulls those four fields, removes the three listeners, and throws if it is called a second
 * time.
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
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

public class HuodongRegisteredListActivity_ViewBinding implements Unbinder {
  private HuodongRegisteredListActivity target;

  private View view2131231277;

  private View view2131231278;

  private View view2131231276;

  @UiThread
  public HuodongRegisteredListActivity_ViewBinding(HuodongRegisteredListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongRegisteredListActivity_ViewBinding(final HuodongRegisteredListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.huodongInfoRegisteryfee = Utils.findRequiredViewAsType(source, R.id.huodong_info_registeryfee, "field 'huodongInfoRegisteryfee'", PullToRefreshRecyclerView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
    // The right text and the header bar are bound for clicks only, with no field. The activity's
    // onClick ignores both ids.
    view = Utils.findRequiredView(source, R.id.view_header_rightTx, "method 'onClick'");
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_header_Rel, "method 'onClick'");
    view2131231276 = view;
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
    HuodongRegisteredListActivity target = this.target;
    // Throws on a repeat call, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.huodongInfoRegisteryfee = null;
    target.search_empty = null;

    // Listeners are removed through the stored views, since the activity fields were just nulled.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
  }
}
