/*
 * Binds the profile screen's views to the fields of a UserInfoActivity and sends clicks on four of
 * them to its onClick. The constructor finds each required id in the source view, checks its type
 * and stores it on the activity. For the clickable name, add-contact link, back image and edit
 * image, it also keeps a private reference and attaches a debouncing listener. unbind nulls every
 * bound field, detaches those four listeners and may run only once.
 */
package com.telvario.app.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.CircleImageView;
import com.telvario.app.view.MultiGridView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it to mark the binding as released.
   */
  private UserInfoActivity target;

  /**
   * Together with the three fields below, this holds one of the four clickable views so unbind can
   * remove its listener.
   */
  private View view2131231257;

  private View view2131231265;

  private View view2131231279;

  private View view2131231277;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is used as the source, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The target is stored first, because the click listeners below call onClick on this activity.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view is not of
    // the given class.
    target.imgInfoHeader = Utils.findRequiredViewAsType(source, R.id.img_info_header, "field 'imgInfoHeader'", CircleImageView.class);
    target.rlHeaderBc = Utils.findRequiredViewAsType(source, R.id.rl_header_bc, "field 'rlHeaderBc'", RelativeLayout.class);
    target.userInfoPhoto = Utils.findRequiredViewAsType(source, R.id.user_info_photo, "field 'userInfoPhoto'", TextView.class);
    // The name view gets a click listener here even though onClick has no case for it.
    view = Utils.findRequiredView(source, R.id.user_info_name, "field 'userInfoName' and method 'onClick'");
    target.userInfoName = Utils.castView(view, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    view2131231265 = view;
    // The debouncing listener drops clicks that follow one another too quickly and forwards each
    // accepted click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_add_address, "field 'userInfoAddAddress' and method 'onClick'");
    target.userInfoAddAddress = Utils.castView(view, R.id.user_info_add_address, "field 'userInfoAddAddress'", TextView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInfoGender = Utils.findRequiredViewAsType(source, R.id.user_info_gender, "field 'userInfoGender'", TextView.class);
    target.userInfoBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_birthday, "field 'userInfoBirthday'", TextView.class);
    target.userInfoBlood = Utils.findRequiredViewAsType(source, R.id.user_info_blood, "field 'userInfoBlood'", TextView.class);
    target.userInfoConstellation = Utils.findRequiredViewAsType(source, R.id.user_info_constellation, "field 'userInfoConstellation'", TextView.class);
    target.userInfoIndustry = Utils.findRequiredViewAsType(source, R.id.user_info_industry, "field 'userInfoIndustry'", TextView.class);
    target.userInfoConpany = Utils.findRequiredViewAsType(source, R.id.user_info_conpany, "field 'userInfoConpany'", TextView.class);
    target.userInfoPosition = Utils.findRequiredViewAsType(source, R.id.user_info_position, "field 'userInfoPosition'", TextView.class);
    target.userInfoLocation = Utils.findRequiredViewAsType(source, R.id.user_info_location, "field 'userInfoLocation'", TextView.class);
    target.userInfoUniversity = Utils.findRequiredViewAsType(source, R.id.user_info_university, "field 'userInfoUniversity'", TextView.class);
    target.recycleViewLabel = Utils.findRequiredViewAsType(source, R.id.recycleView_label, "field 'recycleViewLabel'", RecyclerView.class);
    target.tvInfoIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_info_introduction, "field 'tvInfoIntroduction'", TextView.class);
    target.infoPhotosGridView = Utils.findRequiredViewAsType(source, R.id.info_photos_gridView, "field 'infoPhotosGridView'", MultiGridView.class);
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_header_right_Img, "field 'viewHeaderRightImg' and method 'onClick'");
    target.viewHeaderRightImg = Utils.castView(view, R.id.view_header_right_Img, "field 'viewHeaderRightImg'", ImageView.class);
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is a plain View, so the view is stored without a type check.
    target.viewInfoIntroduction = Utils.findRequiredView(source, R.id.view_info_introduction, "field 'viewInfoIntroduction'");
    target.llInfoIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_info_introduction, "field 'llInfoIntroduction'", LinearLayout.class);
    target.viewInfoPhotosGridView = Utils.findRequiredView(source, R.id.view_info_photos_gridView, "field 'viewInfoPhotosGridView'");
    target.llInfoPhotosGridView = Utils.findRequiredViewAsType(source, R.id.ll_info_photos_gridView, "field 'llInfoPhotosGridView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imgInfoHeader = null;
    target.rlHeaderBc = null;
    target.userInfoPhoto = null;
    target.userInfoName = null;
    target.userInfoAddAddress = null;
    target.userInfoGender = null;
    target.userInfoBirthday = null;
    target.userInfoBlood = null;
    target.userInfoConstellation = null;
    target.userInfoIndustry = null;
    target.userInfoConpany = null;
    target.userInfoPosition = null;
    target.userInfoLocation = null;
    target.userInfoUniversity = null;
    target.recycleViewLabel = null;
    target.tvInfoIntroduction = null;
    target.infoPhotosGridView = null;
    target.viewHeaderBackImg = null;
    target.viewHeaderRightImg = null;
    target.viewInfoIntroduction = null;
    target.llInfoIntroduction = null;
    target.viewInfoPhotosGridView = null;
    target.llInfoPhotosGridView = null;

    // Each listener is removed before its reference is cleared, so the views no longer call into
    // the activity after unbinding.
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
  }
}
