/*
 * Binds QRCodeGenerateactivity's four view fields and sends taps on the back arrow and the refresh
 * button to its onClick, with unbind reversing both. The title and imgQrcode are only looked up
 * and typed, with no listener. The two clickable views are remembered so their listeners can be
 * removed later.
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

public class QRCodeGenerateactivity_ViewBinding implements Unbinder {
  private QRCodeGenerateactivity target;

  private View viewHeaderBackImgView;
  private View tvQrcodeObtainView;

  @UiThread
  public QRCodeGenerateactivity_ViewBinding(QRCodeGenerateactivity target) {
    // The lookup root is the decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeGenerateactivity_ViewBinding(final QRCodeGenerateactivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    viewHeaderBackImgView = view;
    // The debouncing listener ignores rapid repeat taps, then forwards the view to target.onClick,
    // where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qrcode_obtain, "field 'tvQrcodeObtain' and method 'onClick'");
    target.tvQrcodeObtain = Utils.castView(view, R.id.tv_qrcode_obtain, "field 'tvQrcodeObtain'", TextView.class);
    tvQrcodeObtainView = view;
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
    QRCodeGenerateactivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast. The fields and listeners are then
    // released, so the views no longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.imgQrcode = null;
    target.tvQrcodeObtain = null;

    viewHeaderBackImgView.setOnClickListener(null);
    viewHeaderBackImgView = null;
    tvQrcodeObtainView.setOnClickListener(null);
    tvQrcodeObtainView = null;
  }
}
