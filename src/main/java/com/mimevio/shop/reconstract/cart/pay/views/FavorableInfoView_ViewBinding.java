/*
 * Connects the five TextView fields of FavorableInfoView to the views in its inflated layout and
 * later releases them. The constructor looks up each id in source, and findRequiredViewAsType
 * fails when a view is missing or is not a TextView. unbind sets the fields back to null and may
 * run only once.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class FavorableInfoView_ViewBinding<T extends FavorableInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public FavorableInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_couponTitle = Utils.findRequiredViewAsType(source, R.id.tv_couponTitle, "field 'tv_couponTitle'", TextView.class);
    target.tv_couponInfo = Utils.findRequiredViewAsType(source, R.id.tv_couponInfo, "field 'tv_couponInfo'", TextView.class);
    target.tv_couponInfoValue = Utils.findRequiredViewAsType(source, R.id.tv_couponInfoValue, "field 'tv_couponInfoValue'", TextView.class);
    target.tv_redMoneyDeductTip = Utils.findRequiredViewAsType(source, R.id.tv_redMoneyDeductTip, "field 'tv_redMoneyDeductTip'", TextView.class);
    target.tv_couponPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPayPrice, "field 'tv_couponPayPrice'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_couponTitle = null;
    target.tv_couponInfo = null;
    target.tv_couponInfoValue = null;
    target.tv_redMoneyDeductTip = null;
    target.tv_couponPayPrice = null;

    this.target = null;
  }
}
