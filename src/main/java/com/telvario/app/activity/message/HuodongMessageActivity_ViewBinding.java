/*
 * Fills HuodongMessageActivity's header image, title text, pull-to-refresh list and empty-state
 * image from a root view. It also sends back-image clicks to the activity's no-argument onClick.
 * unbind clears these fields and the click listener, and it throws if called a second time.
 */
package com.telvario.app.activity.message;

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

public class HuodongMessageActivity_ViewBinding implements Unbinder {
  private HuodongMessageActivity target;

  /**
   * Keeps the back image so that unbind can detach its listener.
   */
  private View view2131231277;

  @UiThread
  public HuodongMessageActivity_ViewBinding(HuodongMessageActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongMessageActivity_ViewBinding(final HuodongMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongMessageActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.listview = null;
    target.search_empty = null;

    // Detaches the listener so the back image no longer calls into the activity.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
  }
}
