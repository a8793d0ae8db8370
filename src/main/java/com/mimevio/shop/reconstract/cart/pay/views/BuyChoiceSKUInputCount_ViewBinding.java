package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Fills the annotated fields of BuyChoiceSKUInputCount from its inflated layout and clears them
 * again on unbind.
 */
public class BuyChoiceSKUInputCount_ViewBinding<T extends BuyChoiceSKUInputCount> implements Unbinder {
  protected T target;

  @UiThread
  public BuyChoiceSKUInputCount_ViewBinding(T target, View source) {
    this.target = target;

    target.numericalInputView = Utils.findRequiredViewAsType(source, R.id.numericalInputView_choiceSpecsOrSize, "field 'numericalInputView'", NumericalInputView.class);
    target.tvPurchasing = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_choiceSpecsOrSize, "field 'tvPurchasing'", TextView.class);
    target.tvBuyNumTip = Utils.findRequiredViewAsType(source, R.id.tv_buyNumTip, "field 'tvBuyNumTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numericalInputView = null;
    target.tvPurchasing = null;
    target.tvBuyNumTip = null;

    this.target = null;
  }
}
