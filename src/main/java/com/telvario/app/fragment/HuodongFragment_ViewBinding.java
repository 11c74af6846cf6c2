/*
 * Connects a HuodongFragment to its inflated layout. The constructor looks up eight views by id
 * and stores them in the fragment's fields. It also attaches debouncing click listeners to three
 * of them, the email icon, the code icon and the most-activities layout, and each listener calls
 * the fragment's single onClick. unbind reverses both steps and can succeed only once per binding,
 * because it clears target before doing anything else.
 */
package com.telvario.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

/**
 * 页面名称 :    活动
 */
public class HuodongFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof that it has
   * already run.
   */
  private HuodongFragment target;

  /**
   * The three clickable views are kept here as well as in the fragment, so unbind can still reach
   * them to remove their listeners after it has nulled the fragment's fields.
   */
  private View userEmailView;
  private View userCodeView;
  private View homeMostHuodongView;

  @UiThread
  public HuodongFragment_ViewBinding(final HuodongFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field, if the id is missing from the
    // layout or the view is of another class. A layout that drops one of these ids therefore fails
    // at bind time.
    target.homeUsername = Utils.findRequiredViewAsType(source, R.id.home_username, "field 'homeUsername'", TextView.class);
    target.homeMemberType = Utils.findRequiredViewAsType(source, R.id.home_member_type, "field 'homeMemberType'", TextView.class);
    target.homeMemberTime = Utils.findRequiredViewAsType(source, R.id.home_member_time, "field 'homeMemberTime'", TextView.class);
    target.tv_huodong_message = Utils.findRequiredViewAsType(source, R.id.tv_huodong_message, "field 'tv_huodong_message'", TextView.class);
    // The view is fetched untyped first because it serves two uses: it is cast into the field, and
    // it receives the click listener.
    view = Utils.findRequiredView(source, R.id.user_email, "field 'userEmail' and method 'onClick'");
    target.userEmail = Utils.castView(view, R.id.user_email, "field 'userEmail'", ImageView.class);
    userEmailView = view;
    // After one click is dispatched, the debouncing listener ignores further clicks until the main
    // thread has re-enabled it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_code, "field 'userCode' and method 'onClick'");
    target.userCode = Utils.castView(view, R.id.user_code, "field 'userCode'", ImageView.class);
    userCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_most_huodong, "field 'home_most_huodong' and method 'onClick'");
    target.home_most_huodong = Utils.castView(view, R.id.home_most_huodong, "field 'home_most_huodong'", LinearLayout.class);
    homeMostHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.horizontalInfiniteCycleViewPager = Utils.findRequiredViewAsType(source, R.id.hicvp, "field 'horizontalInfiniteCycleViewPager'", HorizontalInfiniteCycleViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeUsername = null;
    target.homeMemberType = null;
    target.homeMemberTime = null;
    target.tv_huodong_message = null;
    target.userEmail = null;
    target.userCode = null;
    target.home_most_huodong = null;
    target.horizontalInfiniteCycleViewPager = null;

    // Removing each listener drops the anonymous class that holds the fragment as target.
    userEmailView.setOnClickListener(null);
    userEmailView = null;
    userCodeView.setOnClickListener(null);
    userCodeView = null;
    homeMostHuodongView.setOnClickListener(null);
    homeMostHuodongView = null;
  }
}
