/*
 * Binds SaveOrderBottomView's four TextView fields by id from the inflated layout and clears them
 * on unbind. ButterKnife.bind locates this class by the view's class name.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SaveOrderBottomView_ViewBinding<T extends SaveOrderBottomView> implements Unbinder {

  protected T target;

  @UiThread
  public SaveOrderBottomView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or is not a TextView, and puts the quoted
    // field name in the error text.
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buyCount_ConfirmSaveOrder, "field 'tvBuyCount'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_totalPrice_ConfirmSaveOrder, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvTotalneedPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_totalneedPayPrice_ConfirmSaveOrder, "field 'tvTotalneedPayPrice'", TextView.class);
    target.toSaveOrder = Utils.findRequiredViewAsType(source, R.id.tv_toSaveOrder_ConfirmSaveOrder, "field 'toSaveOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBuyCount = null;
    target.tvOrderTotalPrice = null;
    target.tvTotalneedPayPrice = null;
    target.toSaveOrder = null;

    this.target = null;
  }
}
