/*
 * Binds the event-detail activity's views: each required view is looked up in a source view, cast,
 * and stored into the activity's matching field. Clicks on the signup button, back image, people
 * text and photo text are routed to the activity's single onClick. The constructor must run after
 * the content view is set, because every lookup is required and throws when the id is missing or
 * the type is wrong. unbind undoes it once: it nulls the activity fields and detaches the four
 * listeners.
 */
package com.telvario.app.activity.huodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;

public class HuodongInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HuodongInfoActivity target;

  /**
   * Each of the four view fields keeps one clickable view so that unbind can remove its listener
   * after the activity fields are already null.
   */
  private View view2131230916;

  private View view2131231277;

  private View view2131230912;

  private View view2131230913;

  @UiThread
  public HuodongInfoActivity_ViewBinding(HuodongInfoActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongInfoActivity_ViewBinding(final HuodongInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.huodong_info_signup, "field 'huodongInfoSignup' and method 'onClick'");
    target.huodongInfoSignup = Utils.castView(view, R.id.huodong_info_signup, "field 'huodongInfoSignup'", Button.class);
    view2131230916 = view;
    // Butter Knife's debouncing listener drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity has to tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_header_back_Img, "field 'viewHeaderBackImg' and method 'onClick'");
    target.viewHeaderBackImg = Utils.castView(view, R.id.view_header_back_Img, "field 'viewHeaderBackImg'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler only need a combined lookup and cast, and no stored reference.
    target.viewHeaderTitleTx = Utils.findRequiredViewAsType(source, R.id.view_header_title_Tx, "field 'viewHeaderTitleTx'", TextView.class);
    target.viewHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.view_header_right_Img, "field 'viewHeaderRightImg'", ImageView.class);
    target.viewHeaderRel = Utils.findRequiredViewAsType(source, R.id.view_header_Rel, "field 'viewHeaderRel'", RelativeLayout.class);
    target.huodongInfoCity = Utils.findRequiredViewAsType(source, R.id.huodong_info_city, "field 'huodongInfoCity'", TextView.class);
    target.huodongInfoProjectname = Utils.findRequiredViewAsType(source, R.id.huodong_info_projectname, "field 'huodongInfoProjectname'", TextView.class);
    target.huodongInfoHuodongname = Utils.findRequiredViewAsType(source, R.id.huodong_info_huodongname, "field 'huodongInfoHuodongname'", TextView.class);
    target.rlHeaderBc = Utils.findRequiredViewAsType(source, R.id.rl_header_bc, "field 'rlHeaderBc'", RelativeLayout.class);
    target.imgHeaderBc = Utils.findRequiredViewAsType(source, R.id.img_header_bc, "field 'imgHeaderBc'", ImageView.class);
    target.huodongInfoRegisteryfee = Utils.findRequiredViewAsType(source, R.id.huodong_info_registeryfee, "field 'huodongInfoRegisteryfee'", TextView.class);
    target.huodongInfoAdress = Utils.findRequiredViewAsType(source, R.id.huodong_info_adress, "field 'huodongInfoAdress'", TextView.class);
    target.huodongInfoTime = Utils.findRequiredViewAsType(source, R.id.huodong_info_time, "field 'huodongInfoTime'", TextView.class);
    target.huodongInfoLimitpeople = Utils.findRequiredViewAsType(source, R.id.huodong_info_limitpeople, "field 'huodongInfoLimitpeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huodong_info_people, "field 'huodongInfoPeople' and method 'onClick'");
    target.huodongInfoPeople = Utils.castView(view, R.id.huodong_info_people, "field 'huodongInfoPeople'", TextView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.huodongInfoContact = Utils.findRequiredViewAsType(source, R.id.huodong_info_contact, "field 'huodongInfoContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huodong_info_photo, "field 'huodongInfoPhoto' and method 'onClick'");
    target.huodongInfoPhoto = Utils.castView(view, R.id.huodong_info_photo, "field 'huodongInfoPhoto'", TextView.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.featureRedwinRecycle = Utils.findRequiredViewAsType(source, R.id.feature_redwin_recycle, "field 'featureRedwinRecycle'", RecyclerView.class);
    target.huodongInfoWebview = Utils.findRequiredViewAsType(source, R.id.huodong_info_webview, "field 'huodongInfoWebview'", WebView.class);
    target.ll_feature_redwin_recycle = Utils.findRequiredViewAsType(source, R.id.ll_feature_redwin_recycle, "field 'll_feature_redwin_recycle'", LinearLayout.class);
    // This view is bound as a plain View, so no cast is done.
    target.view_feature_redwin_recycle = Utils.findRequiredView(source, R.id.view_feature_redwin_recycle, "field 'view_feature_redwin_recycle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongInfoActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodongInfoSignup = null;
    target.viewHeaderBackImg = null;
    target.viewHeaderTitleTx = null;
    target.viewHeaderRightImg = null;
    target.viewHeaderRel = null;
    target.huodongInfoCity = null;
    target.huodongInfoProjectname = null;
    target.huodongInfoHuodongname = null;
    target.rlHeaderBc = null;
    target.imgHeaderBc = null;
    target.huodongInfoRegisteryfee = null;
    target.huodongInfoAdress = null;
    target.huodongInfoTime = null;
    target.huodongInfoLimitpeople = null;
    target.huodongInfoPeople = null;
    target.huodongInfoContact = null;
    target.huodongInfoPhoto = null;
    target.featureRedwinRecycle = null;
    target.huodongInfoWebview = null;
    target.ll_feature_redwin_recycle = null;
    target.view_feature_redwin_recycle = null;

    // Listeners are removed through the stored views, because the target fields were nulled above.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
