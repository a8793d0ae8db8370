/*
 * Binds the four views of one LiveCouponAdapter row into its ViewHolder and clears them on unbind.
 * The constructor runs when the holder calls ButterKnife.bind on a newly inflated coupon row.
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

public class LiveCouponAdapter$ViewHolder_ViewBinding<T extends LiveCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type, so a
    // layout mismatch fails when the row is created.
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'amountLayout'", LinearLayout.class);
    target.tvCouponState = Utils.findRequiredViewAsType(source, R.id.tv_coupon_state, "field 'tvCouponState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponAmount = null;
    target.tvCouponLimit = null;
    target.amountLayout = null;
    target.tvCouponState = null;

    this.target = null;
  }
}
