/*
 * Connects a MineFragment to its inflated layout. The constructor looks up thirteen views by id
 * into the fragment's fields and attaches a debouncing click listener to nine of them, each of
 * which calls the fragment's single onClick. unbind nulls those fields, removes the nine
 * listeners, and throws if it is called a second time. MineFragment obtains this object through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.telvario.app.fragment;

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
import com.telvario.app.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a repeated call.
     */
    private MineFragment target;

    /**
     * Each clickable view is held here apart from the fragment's field, so unbind can still remove
     * its listener after it has nulled the fragment's references.
     */
    private View memeberUsertimeView;
    private View memeberScanitView;
    private View memeberMailView;
    private View memeberHomepageView;
    private View memeberInviteView;
    private View memeberListView;
    private View memeberInterestsView;
    private View memeberMyprojectView;
    private View memeberMysetView;

    /**
     * Every lookup is required: a missing id, or a view of the wrong class, throws with a message
     * naming the field. The layout must therefore contain all thirteen ids.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.memeberAvatar = Utils.findRequiredViewAsType(source, R.id.memeber_avatar, "field 'memeberAvatar'", CircleImageView.class);
        target.memeberUsername = Utils.findRequiredViewAsType(source, R.id.memeber_username, "field 'memeberUsername'", TextView.class);
        target.memeberUsergrade = Utils.findRequiredViewAsType(source, R.id.memeber_usergrade, "field 'memeberUsergrade'", TextView.class);
        // The view is fetched untyped so that one lookup both fills the field and receives the
        // listener; the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.memeber_usertime, "field 'memeberUsertime' and method 'onClick'");
        target.memeberUsertime = Utils.castView(view, R.id.memeber_usertime, "field 'memeberUsertime'", TextView.class);
        memeberUsertimeView = view;
        // setOnClickListener also marks the view clickable. MineFragment later sets
        // memeberUsertime's clickable flag for each membership state, and that flag decides
        // whether this listener fires.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_scanit, "field 'memeberScanit' and method 'onClick'");
        target.memeberScanit = Utils.castView(view, R.id.memeber_scanit, "field 'memeberScanit'", ImageView.class);
        memeberScanitView = view;
        // As with every debounced listener here, once one click is dispatched, further clicks on
        // any debounced view are ignored until the main thread re-enables them, so a double tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_mail, "field 'memeberMail' and method 'onClick'");
        target.memeberMail = Utils.castView(view, R.id.memeber_mail, "field 'memeberMail'", ImageView.class);
        memeberMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_homepage, "field 'memeberHomepage' and method 'onClick'");
        target.memeberHomepage = Utils.castView(view, R.id.memeber_homepage, "field 'memeberHomepage'", TextView.class);
        memeberHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_invite, "field 'memeberInvite' and method 'onClick'");
        target.memeberInvite = Utils.castView(view, R.id.memeber_invite, "field 'memeberInvite'", TextView.class);
        memeberInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_list, "field 'memeberList' and method 'onClick'");
        target.memeberList = Utils.castView(view, R.id.memeber_list, "field 'memeberList'", TextView.class);
        memeberListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_interests, "field 'memeberInterests' and method 'onClick'");
        target.memeberInterests = Utils.castView(view, R.id.memeber_interests, "field 'memeberInterests'", RelativeLayout.class);
        memeberInterestsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_myproject, "field 'memeberMyproject' and method 'onClick'");
        target.memeberMyproject = Utils.castView(view, R.id.memeber_myproject, "field 'memeberMyproject'", RelativeLayout.class);
        memeberMyprojectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memeber_myset, "field 'memeberMyset' and method 'onClick'");
        target.memeberMyset = Utils.castView(view, R.id.memeber_myset, "field 'memeberMyset'", RelativeLayout.class);
        memeberMysetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The badge gets no listener; MineFragment only shows and hides it.
        target.tv_huodong_message = Utils.findRequiredViewAsType(source, R.id.tv_huodong_message, "field 'tv_huodong_message'", TextView.class);
    }

    /**
     * The fragment's fields are nulled before the listeners are removed, which works because the
     * listeners are reached through the views saved in this object, not through the cleared
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A repeated unbind throws IllegalStateException rather than touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memeberAvatar = null;
        target.memeberUsername = null;
        target.memeberUsergrade = null;
        target.memeberUsertime = null;
        target.memeberScanit = null;
        target.memeberMail = null;
        target.memeberHomepage = null;
        target.memeberInvite = null;
        target.memeberList = null;
        target.memeberInterests = null;
        target.memeberMyproject = null;
        target.memeberMyset = null;
        target.tv_huodong_message = null;

        // Clearing each listener releases the anonymous class that holds the fragment as target.
        memeberUsertimeView.setOnClickListener(null);
        memeberUsertimeView = null;
        memeberScanitView.setOnClickListener(null);
        memeberScanitView = null;
        memeberMailView.setOnClickListener(null);
        memeberMailView = null;
        memeberHomepageView.setOnClickListener(null);
        memeberHomepageView = null;
        memeberInviteView.setOnClickListener(null);
        memeberInviteView = null;
        memeberListView.setOnClickListener(null);
        memeberListView = null;
        memeberInterestsView.setOnClickListener(null);
        memeberInterestsView = null;
        memeberMyprojectView.setOnClickListener(null);
        memeberMyprojectView = null;
        memeberMysetView.setOnClickListener(null);
        memeberMysetView = null;
    }
}
