/*
 * Ties DelivAndMsgView's three view fields to their ids in a source view and clears them on
 * unbind. The constructor fills the fields, and unbind nulls them and drops the target.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class DelivAndMsgView_ViewBinding<T extends DelivAndMsgView> implements Unbinder {
  protected T target;

  @UiThread
  public DelivAndMsgView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all three ids with matching view types
    // or binding throws.
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_deliveryInfo, "field 'tvDeliveryInfo'", TextView.class);
    target.tvLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_leaveWord, "field 'tvLeaveWord'", TextView.class);
    target.linearLeaveWord = Utils.findRequiredViewAsType(source, R.id.linear_leaveWord, "field 'linearLeaveWord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null, any further unbind throws IllegalStateException, so each binding can be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeliveryInfo = null;
    target.tvLeaveWord = null;
    target.linearLeaveWord = null;

    this.target = null;
  }
}
