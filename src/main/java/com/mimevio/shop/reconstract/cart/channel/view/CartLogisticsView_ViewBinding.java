/*
 * Binds CartLogisticsView's three fields to views found by id in the source, with no click
 * listeners, and clears them again on unbind.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;

public class CartLogisticsView_ViewBinding<T extends CartLogisticsView> implements Unbinder {
  protected T target;

  @UiThread
  public CartLogisticsView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has the wrong type.
    target.defaultCheckBtn = Utils.findRequiredViewAsType(source, R.id.default_check_btn, "field 'defaultCheckBtn'", ImageView.class);
    target.tvTariffDesc = Utils.findRequiredViewAsType(source, R.id.tv_tariff_desc, "field 'tvTariffDesc'", TextView.class);
    target.deliverType = Utils.findRequiredViewAsType(source, R.id.deliver_type, "field 'deliverType'", DeliverTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultCheckBtn = null;
    target.tvTariffDesc = null;
    target.deliverType = null;

    this.target = null;
  }
}
