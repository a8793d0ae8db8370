/*
 * Wires SaveOrderAddressView's views and its delivery-area click handler when ButterKnife.bind
 * runs, and undoes both on unbind. The constructor assigns the five @BindView fields and attaches
 * a listener to linear_deliveryAddress_ConfirmSaveOrder that calls onToAddressClick. unbind nulls
 * the fields, removes that listener and clears target.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

public class SaveOrderAddressView_ViewBinding<T extends SaveOrderAddressView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View addressClickView;

  @UiThread
  public SaveOrderAddressView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlAddressItem = Utils.findRequiredViewAsType(source, R.id.rl_address_item, "field 'rlAddressItem'", RelativeLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_receiver, "field 'tvReceiver'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.lhtv_address_activity_address_item_detail, "field 'tvAddressDetail'", LabelHeaderTextView.class);
    target.tv_toAddAddressTip_ConfirmSaveOrder = Utils.findRequiredViewAsType(source, R.id.tv_toAddAddressTip_ConfirmSaveOrder, "field 'tv_toAddAddressTip_ConfirmSaveOrder'", TextView.class);
    // The message names the method instead of a field, because this view is looked up only to
    // carry the click.
    View view = Utils.findRequiredView(source, R.id.linear_deliveryAddress_ConfirmSaveOrder, "method 'onToAddressClick'");
    addressClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a rapid double tap calls onToAddressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAddressItem = null;
    target.tvReceiver = null;
    target.tvMobile = null;
    target.tvAddressDetail = null;
    target.tv_toAddAddressTip_ConfirmSaveOrder = null;

    // Removing the listener drops the view's reference to target through the anonymous listener.
    addressClickView.setOnClickListener(null);
    addressClickView = null;

    this.target = null;
  }
}
