/*
 * Connects a WineInfoActivity's four view fields to its layout and sends taps on both the back
 * image and the right header image to the same onClick, which tells them apart by view id. The
 * one-argument constructor uses the window's decor view as the root. The two clickable views are
 * also kept in view7f0801cb and view7f0801d3 so unbind can remove their listeners after it has
 * nulled the activity's fields. unbind works only once, and a second call throws.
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

public class WineInfoActivity_ViewBinding implements Unbinder {
  private WineInfoActivity target;

  private View view7f0801cb;

  private View view7f0801d3;

  @UiThread
  public WineInfoActivity_ViewBinding(WineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineInfoActivity_ViewBinding(final WineInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view7f0801cb = view;
    // Each clickable view gets its own debouncing listener, so a quick double tap on one view
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    // The same local view is reused for the second clickable view; its value is copied into
    // view7f0801d3 first so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.view_header_right_Img, "field 'viewHeaderRightImg' and method 'onClick'");
    target.viewHeaderRightImg = Utils.castView(view, R.id.view_header_right_Img, "field 'viewHeaderRightImg'", ImageView.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail image is only looked up, not made clickable; a missing id or a wrong type throws.
    target.imgWineInfo = Utils.findRequiredViewAsType(source, R.id.img_wine_info, "field 'imgWineInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineInfoActivity target = this.target;
    // Nulling this.target before the fields are cleared makes any later unbind call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.viewHeaderRightImg = null;
    target.imgWineInfo = null;

    // Listeners are removed through the saved references, because the activity's fields were
    // already nulled above.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
