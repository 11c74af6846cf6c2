/*
 * Finds SystemMessageActivity's header back image, header title, pull-to-refresh list and
 * empty-state image under a root view and assigns them to the activity's fields. Clicks on the
 * back image go to the activity's onClick through a debouncing listener. Build it after the
 * content view is set, and unbind at most once.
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

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Kept so that unbind can detach the back image's click listener after the field is cleared.
   */
  private View view2131231277;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searching the decor view reaches everything set by setContentView; if a view is missing, the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    // The list field is typed as PullToRefreshListView, so a view of another type under this id
    // fails when the binding is built.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    target.search_empty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'search_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.listview = null;
    target.search_empty = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
  }
}
