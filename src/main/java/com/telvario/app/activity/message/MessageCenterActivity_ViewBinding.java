/*
 * Binds six views of MessageCenterActivity from a root view and wires the back image and both
 * message rows to the activity's onClick(View). Three view fields keep those clickable views, so
 * that unbind can detach their listeners after it clears the activity's fields. unbind can run
 * only once, and a second call throws.
 */
package com.telvario.app.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Holds the back image so that unbind can remove its click listener.
   */
  private View view2131231277;

  /**
   * Holds the activity-message row so that unbind can remove its click listener.
   */
  private View view2131231118;

  /**
   * Holds the system-message row so that unbind can remove its click listener.
   */
  private View view2131231126;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    // Passes the clicked view on, so that the activity's switch can choose a branch by its id. The
    // debouncing listener drops extra clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    // The local variable view is reused for each clickable view, and each one is also saved to its
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_huodong_message, "field 'rlHuodongMessage' and method 'onClick'");
    target.rlHuodongMessage = Utils.castView(view, R.id.rl_huodong_message, "field 'rlHuodongMessage'", RelativeLayout.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_message, "field 'rlSystemMessage' and method 'onClick'");
    target.rlSystemMessage = Utils.castView(view, R.id.rl_system_message, "field 'rlSystemMessage'", RelativeLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two count text views are bound without listeners.
    target.tvHuodongMessage = Utils.findRequiredViewAsType(source, R.id.tv_huodong_message, "field 'tvHuodongMessage'", TextView.class);
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_system_message, "field 'tvSystemMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.rlHuodongMessage = null;
    target.rlSystemMessage = null;
    target.tvHuodongMessage = null;
    target.tvSystemMessage = null;

    // Each saved view loses its listener before its field is cleared.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
