/*
 * Wires the four views of an address-book row for a contact who is not yet registered into the
 * holder's fields, then releases them. The constructor looks up each id inside the given row view
 * and casts it to the field's type. findRequiredViewAsType throws if a view is absent, so the
 * layout must contain all four ids. unbind nulls the fields and the stored target, so it can run
 * only once per binding.
 */
package com.mimevio.shop.reconstract.user.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AddressBookUserInfoListAdapter$PhoneUserInfoItemViewHolder_ViewBinding<T extends AddressBookUserInfoListAdapter.PhoneUserInfoItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBookUserInfoListAdapter$PhoneUserInfoItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgYmtIconAdapterItemAddressBookPhoneUserLayout = Utils.findRequiredViewAsType(source, R.id.img_ymtIcon_adapterItemAddressBookPhoneUserLayout, "field 'imgYmtIconAdapterItemAddressBookPhoneUserLayout'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName_adapterItemAddressBookPhoneUserLayout, "field 'tvUserName'", TextView.class);
    target.tvUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_userPhoneNum_adapterItemAddressBookPhoneUserLayout, "field 'tvUserPhoneNum'", TextView.class);
    target.linearToInvitation = Utils.findRequiredViewAsType(source, R.id.linear_toInvitation_adapterItemAddressBookPhoneUserLayout, "field 'linearToInvitation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgYmtIconAdapterItemAddressBookPhoneUserLayout = null;
    target.tvUserName = null;
    target.tvUserPhoneNum = null;
    target.linearToInvitation = null;

    this.target = null;
  }
}
