/*
 * Connects the picture field of a HomeUserPrivilegeView to the view with the matching id in its
 * inflated layout, and clears it again. The lookup throws if that view is missing or of another
 * type. unbind nulls the field and the stored target, so a second call throws.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class HomeUserPrivilegeView_ViewBinding<T extends HomeUserPrivilegeView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeUserPrivilegeView_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_user_privilege_pic, "field 'pic'", AutoScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;

    this.target = null;
  }
}
