/*
 * Binds HuodongHistoryListActivity's view fields by ID and routes back-icon clicks to its onClick,
 * and unbind undoes all of it. The one-argument constructor searches the window's decor view,
 * while the two-argument one accepts any root view. Every lookup is required, so a missing ID
 * fails at bind time with the quoted field name in the message.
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

public class HuodongHistoryListActivity_ViewBinding implements Unbinder {
  private HuodongHistoryListActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewHeaderBackImgView;

  @UiThread
  public HuodongHistoryListActivity_ViewBinding(HuodongHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongHistoryListActivity_ViewBinding(final HuodongHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.huodongPendingRecycle = Utils.findRequiredViewAsType(source, R.id.huodong_pending_recycle, "field 'huodongPendingRecycle'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    viewHeaderBackImgView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongHistoryListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodongPendingRecycle = null;
    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.search_empty = null;

    // Removing the listener releases its reference to the activity.
    viewHeaderBackImgView.setOnClickListener(null);
    viewHeaderBackImgView = null;
  }
}
