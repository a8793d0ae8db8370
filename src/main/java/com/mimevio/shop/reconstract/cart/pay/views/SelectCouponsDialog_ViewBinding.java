/*
 * Fills SelectCouponsDialog's lvCoupons and tvCouponsNum from a source view and clears them on
 * unbind. Both lookups are required, so a layout that lacks either id, or holds another view type
 * there, fails in this constructor. Unbind works once; a second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedMaxHeightListView;

public class SelectCouponsDialog_ViewBinding<T extends SelectCouponsDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCouponsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lv_coupons, "field 'lvCoupons'", FixedMaxHeightListView.class);
    target.tvCouponsNum = Utils.findRequiredViewAsType(source, R.id.tv_couponsNum, "field 'tvCouponsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupons = null;
    target.tvCouponsNum = null;

    // Dropping target is what makes the check above reject a second unbind.
    this.target = null;
  }
}
