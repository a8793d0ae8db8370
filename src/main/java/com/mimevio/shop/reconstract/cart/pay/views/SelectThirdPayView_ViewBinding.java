/*
 * Looks up payMoney_TV and payType_CB for SelectThirdPayView in a source view and nulls them on
 * unbind. Both lookups are required, so a missing id or a wrong view type fails at construction.
 * Calling unbind after the bindings are already cleared throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SelectThirdPayView_ViewBinding<T extends SelectThirdPayView> implements Unbinder {
  protected T target;

  @UiThread
  public SelectThirdPayView_ViewBinding(T target, View source) {
    this.target = target;

    target.payMoney_TV = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_money, "field 'payMoney_TV'", TextView.class);
    target.payType_CB = Utils.findRequiredViewAsType(source, R.id.cb_third_pay, "field 'payType_CB'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payMoney_TV = null;
    target.payType_CB = null;

    this.target = null;
  }
}
