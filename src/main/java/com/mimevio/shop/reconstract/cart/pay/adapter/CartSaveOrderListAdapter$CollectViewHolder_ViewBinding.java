/*
 * Fills a CollectViewHolder's six view fields from a source layout and later releases them. The
 * constructor looks up each id in the source view with findRequiredViewAsType, which throws when a
 * required view is absent, so the layout passed in must contain all six ids. unbind nulls the same
 * fields and then the stored target, and is meant to run once per binding.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartSaveOrderListAdapter$CollectViewHolder_ViewBinding<T extends CartSaveOrderListAdapter.CollectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartSaveOrderListAdapter$CollectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the holder's field name, so a missing view is reported under that name
    // and not only by its id.
    target.rela_freight = Utils.findRequiredViewAsType(source, R.id.rela_freight, "field 'rela_freight'", RelativeLayout.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderTotalPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalPriceTip, "field 'tvOrderTotalPriceTip'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalNum, "field 'tvOrderTotalNum'", TextView.class);
    target.tvOrderTotalFreight = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalFreight, "field 'tvOrderTotalFreight'", TextView.class);
    target.tvOrderTotalFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_orderTotalFreightTip, "field 'tvOrderTotalFreightTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rela_freight = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderTotalPriceTip = null;
    target.tvOrderTotalNum = null;
    target.tvOrderTotalFreight = null;
    target.tvOrderTotalFreightTip = null;

    this.target = null;
  }
}
