/*
 * Wires each view field of AddressListAdapter.AddressItemView to the view with the matching id
 * inside a row's inflated layout, and later releases those references. The constructor looks up
 * all thirteen views under source. Utils.findRequiredViewAsType throws an exception naming the
 * field (the quoted string) if an id is missing or the view has another type, so the item layout
 * must contain every id listed. unbind reverses the constructor field by field and then drops the
 * target, so each binding can be unbound only once.
 */
package com.mimevio.shop.reconstract.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

public class AddressListAdapter$AddressItemView_ViewBinding<T extends AddressListAdapter.AddressItemView> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListAdapter$AddressItemView_ViewBinding(T target, View source) {
    // The target is stored so that unbind can later clear the same fields that are assigned below.
    this.target = target;

    target.receiver_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_receiver, "field 'receiver_TV'", TextView.class);
    target.default_IV = Utils.findRequiredViewAsType(source, R.id.iv_address_activity_address_item_default, "field 'default_IV'", ImageView.class);
    target.mobile_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_mobile, "field 'mobile_TV'", TextView.class);
    target.addressDetail_LHTV = Utils.findRequiredViewAsType(source, R.id.lhtv_address_activity_address_item_detail, "field 'addressDetail_LHTV'", LabelHeaderTextView.class);
    target.delete_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_item_delete, "field 'delete_LL'", LinearLayout.class);
    target.edit_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_item_edit, "field 'edit_LL'", LinearLayout.class);
    target.setDefault_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_item_set_default, "field 'setDefault_TV'", TextView.class);
    target.setDefault_IV = Utils.findRequiredViewAsType(source, R.id.iv_address_item_rb_set_default, "field 'setDefault_IV'", ImageView.class);
    target.setDefault_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_item_set_default, "field 'setDefault_LL'", LinearLayout.class);
    target.noIdBtn_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_item_noId_btn, "field 'noIdBtn_TV'", TextView.class);
    // The swipe-menu views are looked up from the same source as the row's inline views, so the
    // row content and its swipe menu must be in one inflated layout.
    target.swipeDelete_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'swipeDelete_LL'", LinearLayout.class);
    target.swipeDefault_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_default, "field 'swipeDefault_LL'", LinearLayout.class);
    target.swipeDefault_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_swipe_operation_default, "field 'swipeDefault_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiver_TV = null;
    target.default_IV = null;
    target.mobile_TV = null;
    target.addressDetail_LHTV = null;
    target.delete_LL = null;
    target.edit_LL = null;
    target.setDefault_TV = null;
    target.setDefault_IV = null;
    target.setDefault_LL = null;
    target.noIdBtn_TV = null;
    target.swipeDelete_LL = null;
    target.swipeDefault_LL = null;
    target.swipeDefault_TV = null;

    // Clearing target last is what lets the null check above catch a repeated call.
    this.target = null;
  }
}
