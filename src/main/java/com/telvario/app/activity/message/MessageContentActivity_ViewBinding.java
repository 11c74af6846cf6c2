/*
 * Looks up MessageContentActivity's header back image, header title and two message text views
 * under a root view and stores them in the activity's fields. Clicks on the back image go to the
 * activity's onClick through a debouncing listener. Build it only after the activity's content
 * view is set, and call unbind at most once.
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

public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  /**
   * Keeps the back image so unbind can still remove its click listener after the activity's field
   * has been set to null.
   */
  private View view2131231277;

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    // The decor view holds the whole window, so views added by setContentView can be found under
    // it. Without them, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageContentActivity_ViewBinding(final MessageContentActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and is used only in the exception
    // raised when the id is absent.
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
    target.messageContentTheme = Utils.findRequiredViewAsType(source, R.id.message_content_theme, "field 'messageContentTheme'", TextView.class);
    target.messageContentContent = Utils.findRequiredViewAsType(source, R.id.message_content_content, "field 'messageContentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.messageContentTheme = null;
    target.messageContentContent = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
  }
}
