/*
 * Wires QRCodeFailureActivity's @BindView fields and its @OnClick handler to the views, and undoes
 * both on unbind. The constructor looks up each required view under a root view and casts it to
 * the field's type. Clicks on the back arrow and the renew button go to target.onClick. unbind
 * then nulls the fields and detaches those listeners, and it may run only once.
 */
package com.telvario.app.activity.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class QRCodeFailureActivity_ViewBinding implements Unbinder {
  private QRCodeFailureActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewHeaderBackImgView;
  private View tvQrcodeRenewView;

  @UiThread
  public QRCodeFailureActivity_ViewBinding(QRCodeFailureActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeFailureActivity_ViewBinding(final QRCodeFailureActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    viewHeaderBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qrcode_renew, "field 'tvQrcodeRenew' and method 'onClick'");
    target.tvQrcodeRenew = Utils.castView(view, R.id.tv_qrcode_renew, "field 'tvQrcodeRenew'", TextView.class);
    tvQrcodeRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQrcodeContent = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_content, "field 'tvQrcodeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFailureActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.tvQrcodeRenew = null;
    target.tvQrcodeContent = null;

    viewHeaderBackImgView.setOnClickListener(null);
    viewHeaderBackImgView = null;
    tvQrcodeRenewView.setOnClickListener(null);
    tvQrcodeRenewView = null;
  }
}
