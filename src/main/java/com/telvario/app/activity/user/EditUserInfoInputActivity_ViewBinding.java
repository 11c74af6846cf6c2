/*
 * Binds the input screen's views the way ButterKnife's generated binders do: it looks up each id
 * under the window's decor view and casts it into the activity's field. The back arrow and the
 * done text get click listeners forwarding to the activity's onClick. Those two views are stored
 * so unbind can detach their listeners and clear every bound field.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class EditUserInfoInputActivity_ViewBinding implements Unbinder {
  private EditUserInfoInputActivity target;

  private View backImgClickView;
  private View rightTxClickView;

  @UiThread
  public EditUserInfoInputActivity_ViewBinding(EditUserInfoInputActivity target) {
    // Uses the decor view as the search root, so the layout must already be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoInputActivity_ViewBinding(final EditUserInfoInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    backImgClickView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // "done" cannot return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_header_rightTx, "field 'viewHeaderRightTx' and method 'onClick'");
    target.viewHeaderRightTx = Utils.castView(view, R.id.view_header_rightTx, "field 'viewHeaderRightTx'", TextView.class);
    rightTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit box and the counter have no click handler, so they are only found and cast.
    target.rtInput = Utils.findRequiredViewAsType(source, R.id.rt_input, "field 'rtInput'", EditText.class);
    target.wordcount = Utils.findRequiredViewAsType(source, R.id.wordcount, "field 'wordcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoInputActivity target = this.target;
    // A second unbind throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.viewHeaderRightTx = null;
    target.rtInput = null;
    target.wordcount = null;

    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    rightTxClickView.setOnClickListener(null);
    rightTxClickView = null;
  }
}
