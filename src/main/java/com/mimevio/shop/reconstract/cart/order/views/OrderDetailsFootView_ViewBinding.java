/*
 * Fills the twelve view fields of OrderDetailsFootView from the source view by id and sets each
 * back to null on unbind. Every lookup goes through Utils.findRequiredViewAsType, which throws
 * when an id is absent or when the view found is of another class. The description string passed
 * with each lookup names the field in that error. After unbind the binding drops its target, so it
 * cannot be used again.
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
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;

public class OrderDetailsFootView_ViewBinding<T extends OrderDetailsFootView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsFootView_ViewBinding(T target, View source) {
    this.target = target;

    // Assignments write straight into the target's fields, so those fields in OrderDetailsFootView
    // must stay visible within the package rather than private. If one lookup throws, the fields
    // after it remain unassigned.
    target.ymtRatingBarOrderDetails = Utils.findRequiredViewAsType(source, R.id.ymtRatingBar_orderDetails, "field 'ymtRatingBarOrderDetails'", YMTRatingBar.class);
    target.linearOrderRatingBar = Utils.findRequiredViewAsType(source, R.id.linear_orderRatingBar, "field 'linearOrderRatingBar'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvLogisticsLText = Utils.findRequiredViewAsType(source, R.id.tvLogisticsLText, "field 'tvLogisticsLText'", TextView.class);
    target.tvOrderIdTip = Utils.findRequiredViewAsType(source, R.id.tvOrderIdTip, "field 'tvOrderIdTip'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderCreatDateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreatDateTime, "field 'tvOrderCreatDateTime'", TextView.class);
    target.tvOrderDealCloseTip = Utils.findRequiredViewAsType(source, R.id.tvOrderDealCloseTip, "field 'tvOrderDealCloseTip'", TextView.class);
    target.tvOrderDealCloseTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDealCloseTime, "field 'tvOrderDealCloseTime'", TextView.class);
    target.tvOrderAutoReceiveTimeTip = Utils.findRequiredViewAsType(source, R.id.tvOrderAutoReceiveTimeTip, "field 'tvOrderAutoReceiveTimeTip'", TextView.class);
    target.tvOrderAutoReceivedTime = Utils.findRequiredViewAsType(source, R.id.tvOrderAutoReceivedTime, "field 'tvOrderAutoReceivedTime'", TextView.class);
    target.tvCopyOrderId = Utils.findRequiredViewAsType(source, R.id.tv_copyOrderId, "field 'tvCopyOrderId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can unbind only once; a second call sees the target already set to null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null releases the views from the target, so code on the target that
    // uses them afterward gets null.
    target.ymtRatingBarOrderDetails = null;
    target.linearOrderRatingBar = null;
    target.tvOrderStatus = null;
    target.tvLogisticsLText = null;
    target.tvOrderIdTip = null;
    target.tvOrderId = null;
    target.tvOrderCreatDateTime = null;
    target.tvOrderDealCloseTip = null;
    target.tvOrderDealCloseTime = null;
    target.tvOrderAutoReceiveTimeTip = null;
    target.tvOrderAutoReceivedTime = null;
    target.tvCopyOrderId = null;

    // Cleared last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
