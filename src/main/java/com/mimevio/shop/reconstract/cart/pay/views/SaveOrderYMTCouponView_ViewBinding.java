/*
 * Assigns SaveOrderYMTCouponView's coupon view and tip text by id and nulls them on unbind.
 * ButterKnife.bind locates this class by the view's class name.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SaveOrderYMTCouponView_ViewBinding<T extends SaveOrderYMTCouponView> implements Unbinder {

  protected T target;

  @UiThread
  public SaveOrderYMTCouponView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type.
    target.ymtCouponView = Utils.findRequiredViewAsType(source, R.id.ymtCouponView, "field 'ymtCouponView'", UseOrderCouponView.class);
    target.tvYTMAuthorizeTip = Utils.findRequiredViewAsType(source, R.id.tv_couponUseRuleTip, "field 'tvYTMAuthorizeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ymtCouponView = null;
    target.tvYTMAuthorizeTip = null;

    this.target = null;
  }
}
