/*
 * Wires the two amount TextViews of the refund total row into a RefundOrderListAdapter.ViewHolder
 * and clears them again on unbind. The constructor must run before the holder's fields are read.
 * unbind may run only once, because the first call drops the target reference and a second call
 * then throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class RefundOrderListAdapter$ViewHolder_ViewBinding<T extends RefundOrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundOrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups use ButterKnife's required-view helper, which fails when the id is absent from
    // source.
    target.tvOrderRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderRefundTotalPrice, "field 'tvOrderRefundTotalPrice'", TextView.class);
    target.tvOrderOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderOriginalAmount, "field 'tvOrderOriginalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderRefundTotalPrice = null;
    target.tvOrderOriginalAmount = null;

    this.target = null;
  }
}
