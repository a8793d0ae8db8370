/*
 * Ties CartSaveOrderBottomView's two public text fields to their views inside a given source view,
 * and can later detach them. The constructor fills the fields, and unbind clears them along with
 * the stored target.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartSaveOrderBottomView_ViewBinding<T extends CartSaveOrderBottomView> implements Unbinder {
  protected T target;

  @UiThread
  public CartSaveOrderBottomView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToSaveOrder = Utils.findRequiredViewAsType(source, R.id.tv_toSaveOrder, "field 'tvToSaveOrder'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToSaveOrder = null;
    target.tvOrderTotalPrice = null;

    this.target = null;
  }
}
