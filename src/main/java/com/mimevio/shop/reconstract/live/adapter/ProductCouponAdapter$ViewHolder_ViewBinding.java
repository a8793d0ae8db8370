/*
 * Connects each view field of a ProductCouponAdapter.ViewHolder to its child inside a coupon row,
 * and on unbind clears those fields and drops the holder.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductCouponAdapter$ViewHolder_ViewBinding<T extends ProductCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Finds every view by id under source. findRequiredViewAsType throws IllegalStateException,
   * naming the field, if the id is missing or the view is not of the given class.
   */
  @UiThread
  public ProductCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'amountLayout'", LinearLayout.class);
    target.tvCouponState = Utils.findRequiredViewAsType(source, R.id.tv_coupon_state, "field 'tvCouponState'", TextView.class);
    target.bottom_divider_view = Utils.findRequiredView(source, R.id.bottom_divider_view, "field 'bottom_divider_view'");
  }

  /**
   * Sets all five fields to null and then sets target to null, so a second call fails on the null
   * check with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponAmount = null;
    target.tvCouponLimit = null;
    target.amountLayout = null;
    target.tvCouponState = null;
    target.bottom_divider_view = null;

    this.target = null;
  }
}
