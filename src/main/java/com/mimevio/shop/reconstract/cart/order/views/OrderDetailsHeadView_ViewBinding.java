/*
 * Binds the child views of an order details header into the fields of an OrderDetailsHeadView and
 * later releases them. The constructor looks up each required view in the given source by resource
 * id and stores it in the matching field. unbind clears every field and drops the target. Call
 * unbind at most once after construction, because a second call throws.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

/**
 * The type parameter lets any subclass of OrderDetailsHeadView be bound without casting; all
 * assignments go straight into the target's own fields.
 */
public class OrderDetailsHeadView_ViewBinding<T extends OrderDetailsHeadView> implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * This must run on the UI thread because it reads the view hierarchy of source.
   */
  @UiThread
  public OrderDetailsHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an IllegalStateException when the id is missing or
    // the view has the wrong type, and the quoted field name appears in that message. A layout
    // without any one of these ids therefore cannot be bound at all.
    target.expressInfo = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'expressInfo'", TextView.class);
    target.expressTime = Utils.findRequiredViewAsType(source, R.id.express_time, "field 'expressTime'", TextView.class);
    target.relaExpress = Utils.findRequiredViewAsType(source, R.id.rela_express, "field 'relaExpress'", RelativeLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepViewLayout.class);
    // The separator views are kept as plain View, so no type check is made for them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.linearCancelState = Utils.findRequiredViewAsType(source, R.id.linear_cancelState, "field 'linearCancelState'", LinearLayout.class);
    target.linearPayedCancelState = Utils.findRequiredViewAsType(source, R.id.linear_payedCancelState, "field 'linearPayedCancelState'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancelReason, "field 'tvCancelReason'", TextView.class);
    target.linearCancelReason = Utils.findRequiredViewAsType(source, R.id.linear_cancelReason, "field 'linearCancelReason'", LinearLayout.class);
    target.lineCancelReason = Utils.findRequiredView(source, R.id.line_cancelReason, "field 'lineCancelReason'");
    target.lineExpress = Utils.findRequiredView(source, R.id.line_express, "field 'lineExpress'");
    target.tvAddressActivityAddressItemReceiver = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_receiver, "field 'tvAddressActivityAddressItemReceiver'", TextView.class);
    target.tvAddressActivityAddressItemMobile = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_mobile, "field 'tvAddressActivityAddressItemMobile'", TextView.class);
    target.llAddressActivityAddressItemInfoReceiver = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_address_item_info_receiver, "field 'llAddressActivityAddressItemInfoReceiver'", RelativeLayout.class);
    target.lhtvAddressActivityAddressItemDetail = Utils.findRequiredViewAsType(source, R.id.lhtv_address_activity_address_item_detail, "field 'lhtvAddressActivityAddressItemDetail'", LabelHeaderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the bindings were cleared, lands here instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expressInfo = null;
    target.expressTime = null;
    target.relaExpress = null;
    target.stepView = null;
    target.line = null;
    target.linearCancelState = null;
    target.linearPayedCancelState = null;
    target.tvCancelReason = null;
    target.linearCancelReason = null;
    target.lineCancelReason = null;
    target.lineExpress = null;
    target.tvAddressActivityAddressItemReceiver = null;
    target.tvAddressActivityAddressItemMobile = null;
    target.llAddressActivityAddressItemInfoReceiver = null;
    target.lhtvAddressActivityAddressItemDetail = null;

    // Clearing the reference last means the binding no longer holds the target, so the target can
    // be collected even while this object is still referenced.
    this.target = null;
  }
}
