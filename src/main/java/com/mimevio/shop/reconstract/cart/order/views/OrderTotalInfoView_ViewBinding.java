/*
 * Butter Knife binding for OrderTotalInfoView. It fills the view's six annotated fields from the
 * inflated layout when constructed, and clears them along with its target on unbind. Each lookup
 * is required, so a layout missing any id fails at bind time rather than later.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class OrderTotalInfoView_ViewBinding<T extends OrderTotalInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTotalInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // The countdown field is typed as OrderPayCountDownTimeTextView, so the layout must declare
    // that custom class at this id or the typed lookup fails.
    target.tvPayCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_payCountDownTime, "field 'tvPayCountDownTime'", OrderPayCountDownTimeTextView.class);
    target.llPayCountDown = Utils.findRequiredViewAsType(source, R.id.ll_payCountDown, "field 'llPayCountDown'", LinearLayout.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalNum, "field 'tvOrderTotalNum'", TextView.class);
    target.tvOrderTotalPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalPriceTip, "field 'tvOrderTotalPriceTip'", TextView.class);
    // view_line is a plain View field, so the untyped findRequiredView is used with no class
    // check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayCountDownTime = null;
    target.llPayCountDown = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderTotalNum = null;
    target.tvOrderTotalPriceTip = null;
    target.view_line = null;

    this.target = null;
  }
}
