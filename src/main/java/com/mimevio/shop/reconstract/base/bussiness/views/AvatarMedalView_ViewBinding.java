/*
 * Copies the two child views of an AvatarMedalView into its avatarView and medalView fields, and
 * sets them back to null on unbind.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class AvatarMedalView_ViewBinding<T extends AvatarMedalView> implements Unbinder {
  protected T target;

  @UiThread
  public AvatarMedalView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and class. A layout without the id, or with another
    // view class there, fails at this point.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.fciv_avatar_medal_avatar, "field 'avatarView'", FrameCircleImageView.class);
    target.medalView = Utils.findRequiredViewAsType(source, R.id.iv_avatar_medal_medal, "field 'medalView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarView = null;
    target.medalView = null;

    this.target = null;
  }
}
