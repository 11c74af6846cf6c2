/*
 * Connects UserInfoAlbumFragment to its layout: the constructor finds the grid and the photo
 * container in source by id and stores them in the fragment's fields, throwing if either is
 * absent, and unbind sets both back to null.
 */
package com.telvario.app.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvario.app.R;
import com.telvario.app.view.MultiGridView;

public class UserInfoAlbumFragment_ViewBinding implements Unbinder {
  private UserInfoAlbumFragment target;

  @UiThread
  public UserInfoAlbumFragment_ViewBinding(UserInfoAlbumFragment target, View source) {
    this.target = target;

    target.infoPhotosGridView = Utils.findRequiredViewAsType(source, R.id.info_photos_gridView, "field 'infoPhotosGridView'", MultiGridView.class);
    target.ll_info_photos = Utils.findRequiredViewAsType(source, R.id.ll_info_photos, "field 'll_info_photos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAlbumFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPhotosGridView = null;
    target.ll_info_photos = null;
  }
}
