/*
 * Fills HouseKeeperView's pointView from the source view using the count_view id and clears that
 * field on unbind, after which the binding drops its reference to the target.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

public class HouseKeeperView_ViewBinding<T extends HouseKeeperView> implements Unbinder {
  protected T target;

  @UiThread
  public HouseKeeperView_ViewBinding(T target, View source) {
    this.target = target;

    target.pointView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'pointView'", CountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointView = null;

    this.target = null;
  }
}
