/*
 * Wires the activity's view fields and click handlers to its layout, and undoes that wiring on
 * unbind. The one-argument constructor looks the views up under the window's decor view. Both
 * clickable views forward to the activity's single onClick method.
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
import com.telvario.app.view.bannerlayout.BannerLayout;

public class WineSelectionInfoActivity_ViewBinding implements Unbinder {
  private WineSelectionInfoActivity target;

  private View viewHeaderBackImgView;

  private View wineViewView;

  @UiThread
  public WineSelectionInfoActivity_ViewBinding(WineSelectionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineSelectionInfoActivity_ViewBinding(final WineSelectionInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener.
    viewHeaderBackImgView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which guards against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.wine_view, "field 'wineView' and method 'onClick'");
    target.wineView = Utils.castView(view, R.id.wine_view, "field 'wineView'", TextView.class);
    wineViewView = view;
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
    WineSelectionInfoActivity target = this.target;
    // A second unbind is refused, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.recycler = null;
    target.wineView = null;

    viewHeaderBackImgView.setOnClickListener(null);
    viewHeaderBackImgView = null;
    wineViewView.setOnClickListener(null);
    wineViewView = null;
  }
}
