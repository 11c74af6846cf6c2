/*
 * Connects a MyHuooDongActivity's view fields to the views in its layout and sends taps on the
 * header back image to the activity's onClick, then undoes this in unbind. The one-argument
 * constructor uses the window's decor view as the root and hands off to the two-argument one,
 * which finds each view by id and stores it in the matching field. The back image is also kept in
 * view7f0801cb so unbind can detach its listener after the activity's fields have been cleared.
 * unbind works only once.
 */
package com.telvario.app.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class MyHuooDongActivity_ViewBinding implements Unbinder {
  private MyHuooDongActivity target;

  private View view7f0801cb;

  @UiThread
  public MyHuooDongActivity_ViewBinding(MyHuooDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHuooDongActivity_ViewBinding(final MyHuooDongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view7f0801cb = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so they are only found and cast to their field's type; a
    // missing id or a wrong type throws here.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.huodongPendingRb = Utils.findRequiredViewAsType(source, R.id.huodong_pending_Rb, "field 'huodongPendingRb'", RadioButton.class);
    target.huodongHistoryRb = Utils.findRequiredViewAsType(source, R.id.huodong_history_Rb, "field 'huodongHistoryRb'", RadioButton.class);
    target.editinfoBottomRg = Utils.findRequiredViewAsType(source, R.id.editinfo_bottom_Rg, "field 'editinfoBottomRg'", RadioGroup.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHuooDongActivity target = this.target;
    // target is copied to a local and the field is nulled before anything else, so a second unbind
    // call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.huodongPendingRb = null;
    target.huodongHistoryRb = null;
    target.editinfoBottomRg = null;
    target.framelayout = null;

    // The listener is removed through the saved reference because the activity's field for this
    // view was nulled just above.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
  }
}
