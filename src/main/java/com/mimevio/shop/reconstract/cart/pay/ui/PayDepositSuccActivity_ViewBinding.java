/*
 * Binds PayDepositSuccActivity's list and title-bar fields by view id and fails if either required
 * view is missing. Unbinding clears those fields again.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class PayDepositSuccActivity_ViewBinding<T extends PayDepositSuccActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayDepositSuccActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.payList = Utils.findRequiredViewAsType(source, R.id.ptrlv_pay_deposit_succ, "field 'payList'", PullToRefreshListView.class);
    target.titleView_pay_balance_succ = Utils.findRequiredViewAsType(source, R.id.titleView_pay_balance_succ, "field 'titleView_pay_balance_succ'", GeneralTitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payList = null;
    target.titleView_pay_balance_succ = null;

    this.target = null;
  }
}
