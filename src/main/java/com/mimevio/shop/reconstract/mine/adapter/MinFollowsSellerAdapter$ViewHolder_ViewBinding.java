/*
 * Copies the five row views of a followed-seller list item into a
 * MinFollowsSellerAdapter.ViewHolder by resource id, and nulls those fields again on unbind. The
 * holder's constructor calls ButterKnife.bind, which is what reaches this constructor.
 */
package com.mimevio.shop.reconstract.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MinFollowsSellerAdapter$ViewHolder_ViewBinding<T extends MinFollowsSellerAdapter.ViewHolder> implements Unbinder {
  /**
   * Stays set from construction until unbind, and doubles as the flag that detects a second
   * unbind.
   */
  protected T target;

  @UiThread
  public MinFollowsSellerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The resource id begins with fciv while the field is civ_item_live_seller_logo, so renaming
    // either side needs the binding and the layout to stay in step.
    target.civ_item_live_seller_logo = Utils.findRequiredViewAsType(source, R.id.fciv_item_live_seller_logo, "field 'civ_item_live_seller_logo'", ImageView.class);
    target.iv_seller_live_country = Utils.findRequiredViewAsType(source, R.id.iv_seller_live_country, "field 'iv_seller_live_country'", ImageView.class);
    target.tv_sellerName_mineFollowSellers = Utils.findRequiredViewAsType(source, R.id.tv_sellerName_mineFollowSellers, "field 'tv_sellerName_mineFollowSellers'", TextView.class);
    target.tv_sellerActivityStatus_mineFollowSellers = Utils.findRequiredViewAsType(source, R.id.tv_sellerActivityStatus_mineFollowSellers, "field 'tv_sellerActivityStatus_mineFollowSellers'", TextView.class);
    target.tv_seller_Flg_mineFollowSellers = Utils.findRequiredViewAsType(source, R.id.tv_seller_Flg_mineFollowSellers, "field 'tv_seller_Flg_mineFollowSellers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_item_live_seller_logo = null;
    target.iv_seller_live_country = null;
    target.tv_sellerName_mineFollowSellers = null;
    target.tv_sellerActivityStatus_mineFollowSellers = null;
    target.tv_seller_Flg_mineFollowSellers = null;

    // Dropping the reference lets the holder be collected even if this binder object is still held
    // somewhere.
    this.target = null;
  }
}
