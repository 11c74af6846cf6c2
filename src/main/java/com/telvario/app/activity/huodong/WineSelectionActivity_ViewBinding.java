/*
 * Connects WineSelectionActivity's five view fields to its layout and sends taps on the back image
 * and the signup button to the activity's onClick, which tells them apart by view id. The tag
 * cloud and the RecyclerView are only found and cast here; the activity sets their listeners
 * itself after binding. view7f0801cb and view7f0801ff keep the two clickable views so unbind can
 * remove their listeners. unbind clears the fields and listeners once, and a second call throws.
 */
package com.telvario.app.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.telvario.app.R;

public class WineSelectionActivity_ViewBinding implements Unbinder {
  private WineSelectionActivity target;

  private View view7f0801cb;

  private View view7f0801ff;

  @UiThread
  public WineSelectionActivity_ViewBinding(WineSelectionActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineSelectionActivity_ViewBinding(final WineSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    // castView checks that the view at this id really is a TagCloudView and throws otherwise; the
    // activity calls its methods right after binding.
    target.tagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloud'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.wine_select_signup, "field 'wineSelectSignup' and method 'onClick'");
    target.wineSelectSignup = Utils.castView(view, R.id.wine_select_signup, "field 'wineSelectSignup'", Button.class);
    view7f0801ff = view;
    // The signup button gets its own debouncing listener, so a quick double tap triggers onClick
    // once rather than posting the chosen ids twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only looked up; the activity gives it a layout manager, decoration and
    // adapter after binding.
    target.wineSelectRecycle = Utils.findRequiredViewAsType(source, R.id.wine_select_recycle, "field 'wineSelectRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineSelectionActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind call throw
    // here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.tagCloud = null;
    target.wineSelectSignup = null;
    target.wineSelectRecycle = null;

    // Listeners are removed through the saved references because the matching activity fields were
    // nulled above.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
  }
}
