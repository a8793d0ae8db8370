/*
 * Connects PayTypeSelectView's @BindView fields to views found in the inflated layout, and
 * disconnects them again. The constructor, reached through ButterKnife.bind, looks up each id in
 * source and assigns it to the matching field on target. unbind nulls those fields and its own
 * target reference, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class PayTypeSelectView_ViewBinding<T extends PayTypeSelectView> implements Unbinder {
  protected T target;

  @UiThread
  public PayTypeSelectView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the message names the field.
    target.tv_disableAccountSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_disableAccountSelectTip, "field 'tv_disableAccountSelectTip'", TextView.class);
    target.toggle_accountBalance = Utils.findRequiredViewAsType(source, R.id.toggle_accountBalance, "field 'toggle_accountBalance'", ToggleButton.class);
    target.tv_accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'tv_accountBalance'", TextView.class);
    target.tv_accountBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_accountBalanceValue, "field 'tv_accountBalanceValue'", TextView.class);
    target.tv_accountBalancePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_accountBalancePayPrice, "field 'tv_accountBalancePayPrice'", TextView.class);
    target.rela_accountBalance = Utils.findRequiredViewAsType(source, R.id.rela_accountBalance, "field 'rela_accountBalance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_disableAccountSelectTip = null;
    target.toggle_accountBalance = null;
    target.tv_accountBalance = null;
    target.tv_accountBalanceValue = null;
    target.tv_accountBalancePayPrice = null;
    target.rela_accountBalance = null;

    this.target = null;
  }
}
