/*
 * Looks up the coupon value, minimum-amount text, check box, usage-scene text and expiry text in a
 * coupon row and assigns them to a ChoiceCouponListAdapter ViewHolder, then clears them on unbind.
 * Every id must exist in the row layout, because each lookup is a required one.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ChoiceCouponListAdapter$ViewHolder_ViewBinding<T extends ChoiceCouponListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceCouponListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUseLimitsAmount = Utils.findRequiredViewAsType(source, R.id.tv_useLimitsAmount, "field 'tvUseLimitsAmount'", TextView.class);
    target.checkCoupon = Utils.findRequiredViewAsType(source, R.id.check_coupon, "field 'checkCoupon'", CheckBox.class);
    // The field useLimitsScene is filled from the tv_useLimitsType id, so the field and id names
    // differ.
    target.useLimitsScene = Utils.findRequiredViewAsType(source, R.id.tv_useLimitsType, "field 'useLimitsScene'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_expiredTime, "field 'tvExpiredTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvValue = null;
    target.tvUseLimitsAmount = null;
    target.checkCoupon = null;
    target.useLimitsScene = null;
    target.tvExpiredTime = null;

    this.target = null;
  }
}
