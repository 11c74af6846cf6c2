/*
 * Binds HuodongDistoryFragment's two @BindView fields and releases them again. The constructor
 * looks each view up by id in the inflated layout and throws if it is missing or of the wrong
 * type. unbind sets both fields back to null.
 */
package com.telvario.app.fragment.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

public class HuodongDistoryFragment_ViewBinding implements Unbinder {
  private HuodongDistoryFragment target;

  @UiThread
  public HuodongDistoryFragment_ViewBinding(HuodongDistoryFragment target, View source) {
    this.target = target;

    target.huodongPendingRecycle = Utils.findRequiredViewAsType(source, R.id.huodong_pending_recycle, "field 'huodongPendingRecycle'", PullToRefreshRecyclerView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongDistoryFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodongPendingRecycle = null;
    target.search_empty = null;
  }
}
