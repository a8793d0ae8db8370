/*
 * Does the same view wiring for an address-book row whose contact is already a platform user. It
 * fills the holder's icon, name, phone-number and follow-button fields from ids in the row layout,
 * and construction fails if any id is missing or has the wrong view type. unbind clears those four
 * fields and its own target reference, and calling it twice throws.
 */
package com.mimevio.shop.reconstract.user.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FollowButton;

public class AddressBookUserInfoListAdapter$YMTUserViewHolder_ViewBinding<T extends AddressBookUserInfoListAdapter.YMTUserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBookUserInfoListAdapter$YMTUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist inside the row view passed as source, which here is the inflated
    // platform-user row.
    target.imgYmtIcon = Utils.findRequiredViewAsType(source, R.id.img_ymtIcon_adapterItemAddressBookYMTUserLayout, "field 'imgYmtIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName_adapterItemAddressBookYMTUserLayout, "field 'tvUserName'", TextView.class);
    target.tvUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_userPhoneNum_adapterItemAddressBookYMTUserLayout, "field 'tvUserPhoneNum'", TextView.class);
    target.fbFollowSeller = Utils.findRequiredViewAsType(source, R.id.fb_follow_seller_adapterItemAddressBookYMTUserLayout, "field 'fbFollowSeller'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgYmtIcon = null;
    target.tvUserName = null;
    target.tvUserPhoneNum = null;
    target.fbFollowSeller = null;

    this.target = null;
  }
}
