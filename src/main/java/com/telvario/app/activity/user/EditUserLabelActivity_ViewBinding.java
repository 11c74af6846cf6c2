/*
 * Connects EditUserLabelActivity to its layout with ButterKnife. The constructor looks up the back
 * image, title, right-hand header text and tag ListView in the source view and stores them in the
 * activity's fields. It also sends taps on the back image and the right text to the activity's
 * onClick through ButterKnife's debouncing listener. unbind reverses this by nulling the fields
 * and detaching both listeners.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class EditUserLabelActivity_ViewBinding implements Unbinder {
  private EditUserLabelActivity target;

  /**
   * Kept so unbind can remove the back image's click listener.
   */
  private View view2131231277;

  /**
   * Kept so unbind can remove the right header text's click listener.
   */
  private View view2131231278;

  @UiThread
  public EditUserLabelActivity_ViewBinding(EditUserLabelActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserLabelActivity_ViewBinding(final EditUserLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain each bound view.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_header_rightTx, "field 'viewHeaderRightTx' and method 'onClick'");
    target.viewHeaderRightTx = Utils.castView(view, R.id.view_header_rightTx, "field 'viewHeaderRightTx'", TextView.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelListview = Utils.findRequiredViewAsType(source, R.id.label_listview, "field 'labelListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserLabelActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.viewHeaderRightTx = null;
    target.labelListview = null;

    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
  }
}
