/*
 * Assigns the four view fields of SelectAddressAdapter.AddressItemView from a row layout and
 * clears them again on unbind. Each lookup throws, naming the field, if its id is absent under
 * source or the view has another type. After unbind clears the fields it sets target to null, and
 * a second unbind then throws.
 */
package com.mimevio.shop.reconstract.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.views.DrawHookView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

public class SelectAddressAdapter$AddressItemView_ViewBinding<T extends SelectAddressAdapter.AddressItemView> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressAdapter$AddressItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.receiver_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_receiver, "field 'receiver_TV'", TextView.class);
    target.mobile_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_mobile, "field 'mobile_TV'", TextView.class);
    target.addressDetail_LHTV = Utils.findRequiredViewAsType(source, R.id.lhtv_address_activity_address_item_detail, "field 'addressDetail_LHTV'", LabelHeaderTextView.class);
    target.selected_DHV = Utils.findRequiredViewAsType(source, R.id.dhv_select_address_selected_icon, "field 'selected_DHV'", DrawHookView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiver_TV = null;
    target.mobile_TV = null;
    target.addressDetail_LHTV = null;
    target.selected_DHV = null;

    this.target = null;
  }
}
