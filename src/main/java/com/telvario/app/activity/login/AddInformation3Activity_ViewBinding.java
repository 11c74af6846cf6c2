/*
 * Wires AddInformation3Activity to its layout. The constructor finds each required view in the
 * source view, by default the activity's decor view, casts it to the field's type and stores it on
 * the activity. It also installs a debouncing click listener that forwards to the activity's
 * onClick on the back image, the avatar and the next button. Those three clickable views are kept
 * in fields so that unbind can detach their listeners. unbind clears every field it set and may
 * run only once.
 */
package com.telvario.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.CircleImageView;

public class AddInformation3Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private AddInformation3Activity target;

  private View view2131230762;

  private View view2131230763;

  private View view2131231277;

  @UiThread
  public AddInformation3Activity_ViewBinding(AddInformation3Activity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInformation3Activity_ViewBinding(final AddInformation3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, rather than returning
    // null.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    // Debouncing drops clicks that arrive in quick succession, then hands the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_info_header, "field 'add_info_header' and method 'onClick'");
    target.add_info_header = Utils.castView(view, R.id.add_info_header, "field 'add_info_header'", CircleImageView.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no click handler, so they are looked up and typed in one call and need
    // no stored reference.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.ll_info_header = Utils.findRequiredViewAsType(source, R.id.ll_info_header, "field 'll_info_header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_info_nextstep, "field 'add_info_nextstep' and method 'onClick'");
    target.add_info_nextstep = Utils.castView(view, R.id.add_info_nextstep, "field 'add_info_nextstep'", Button.class);
    view2131230763 = view;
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
    AddInformation3Activity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.add_info_header = null;
    target.viewHeaderTitleTx = null;
    target.ll_info_header = null;
    target.add_info_nextstep = null;

    // Detaching listeners removes the anonymous classes' references to the activity held by the
    // views.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
  }
}
