/*
 * Wires the editor activity's views by hand, in the form ButterKnife's bind call produces. Each
 * view id is looked up once and cast into the matching activity field. Six clickable views get
 * listeners that forward to the activity's single onClick. Those six views are also kept here, so
 * unbind can remove their listeners and null every field again.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View backImgClickView;
  private View rightTxClickView;
  private View imgInfoHeaderClickView;
  private View dataRbClickView;
  private View albumRbClickView;
  private View usernameClickView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // With no root given, the activity's window decor view is searched, so all ids must exist
    // somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    backImgClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap on Save does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_header_rightTx, "field 'view_HeaderRightTx' and method 'onClick'");
    target.view_HeaderRightTx = Utils.castView(view, R.id.view_header_rightTx, "field 'view_HeaderRightTx'", TextView.class);
    rightTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.view_header_right_Img, "field 'viewHeaderRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_info_header, "field 'imgInfoHeader' and method 'onClick'");
    target.imgInfoHeader = Utils.castView(view, R.id.img_info_header, "field 'imgInfoHeader'", CircleImageView.class);
    imgInfoHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHeaderBc = Utils.findRequiredViewAsType(source, R.id.rl_header_bc, "field 'rlHeaderBc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editinfo_data_Rb, "field 'editinfoDataRb' and method 'onClick'");
    target.editinfoDataRb = Utils.castView(view, R.id.editinfo_data_Rb, "field 'editinfoDataRb'", RadioButton.class);
    dataRbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_album_Rb, "field 'editinfoAlbumRb' and method 'onClick'");
    target.editinfoAlbumRb = Utils.castView(view, R.id.editinfo_album_Rb, "field 'editinfoAlbumRb'", RadioButton.class);
    albumRbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editinfoBottomRg = Utils.findRequiredViewAsType(source, R.id.editinfo_bottom_Rg, "field 'editinfoBottomRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.editinfo_username, "field 'editinfoUsername' and method 'onClick'");
    target.editinfoUsername = Utils.castView(view, R.id.editinfo_username, "field 'editinfoUsername'", TextView.class);
    usernameClickView = view;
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
    EditUserInfoActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.view_HeaderRightTx = null;
    target.viewHeaderRightImg = null;
    target.imgInfoHeader = null;
    target.rlHeaderBc = null;
    target.editinfoDataRb = null;
    target.editinfoAlbumRb = null;
    target.editinfoBottomRg = null;
    target.editinfoUsername = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    rightTxClickView.setOnClickListener(null);
    rightTxClickView = null;
    imgInfoHeaderClickView.setOnClickListener(null);
    imgInfoHeaderClickView = null;
    dataRbClickView.setOnClickListener(null);
    dataRbClickView = null;
    albumRbClickView.setOnClickListener(null);
    albumRbClickView = null;
    usernameClickView.setOnClickListener(null);
    usernameClickView = null;
  }
}
