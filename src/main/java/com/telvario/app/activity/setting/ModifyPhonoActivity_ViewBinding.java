/*
 * Binds ModifyPhonoActivity's annotated fields to views in its layout and sends clicks on the
 * back, get-code and save views to its onClick. The constructor looks up each view by id under the
 * source root and casts it to the field's type. It also keeps the three clickable views, so that
 * unbind can detach their listeners. unbind clears every field and listener, and it works only
 * once per binding.
 */
package com.telvario.app.activity.setting;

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

public class ModifyPhonoActivity_ViewBinding implements Unbinder {
  private ModifyPhonoActivity target;

  /**
   * These three fields exist so that unbind can clear the listeners set in the constructor.
   */
  private View backImgView;
  private View getVerificationCodeView;
  private View modifyPhonoSaveView;

  @UiThread
  public ModifyPhonoActivity_ViewBinding(ModifyPhonoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhonoActivity_ViewBinding(final ModifyPhonoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    backImgView = view;
    // The debounced listener forwards to the activity's single onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.modifyPhonoNumber = Utils.findRequiredViewAsType(source, R.id.modify_phono_number, "field 'modifyPhonoNumber'", EditText.class);
    target.modifyPhonoNewnumber = Utils.findRequiredViewAsType(source, R.id.modify_phono_newnumber, "field 'modifyPhonoNewnumber'", EditText.class);
    target.modifyPhonoCode = Utils.findRequiredViewAsType(source, R.id.modify_phono_code, "field 'modifyPhonoCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phono_save, "field 'modifyPhonoSave' and method 'onClick'");
    target.modifyPhonoSave = Utils.castView(view, R.id.modify_phono_save, "field 'modifyPhonoSave'", TextView.class);
    modifyPhonoSaveView = view;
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
    ModifyPhonoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.modifyPhonoNumber = null;
    target.modifyPhonoNewnumber = null;
    target.modifyPhonoCode = null;
    target.getVerificationCode = null;
    target.modifyPhonoSave = null;

    // Removing the listeners drops their references back to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    modifyPhonoSaveView.setOnClickListener(null);
    modifyPhonoSaveView = null;
  }
}
