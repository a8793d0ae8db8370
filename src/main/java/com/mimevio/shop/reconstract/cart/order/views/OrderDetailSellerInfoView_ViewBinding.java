/*
 * Fills the six view fields of OrderDetailSellerInfoView from the source view by id and clears all
 * six on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws if an id is
 * missing or if the view found is not of the expected class. A layout that lacks any of these ids
 * therefore fails while binding rather than later.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class OrderDetailSellerInfoView_ViewBinding<T extends OrderDetailSellerInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailSellerInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, and the first one that throws stops binding, so the fields after
    // it are left unassigned.
    target.circleSellerIcon = Utils.findRequiredViewAsType(source, R.id.circle_sellerIcon, "field 'circleSellerIcon'", CircleImageView.class);
    target.tvSellerNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_seller_name_order, "field 'tvSellerNameOrder'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.imageChat = Utils.findRequiredViewAsType(source, R.id.image_chat, "field 'imageChat'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.llSellerInfo = Utils.findRequiredViewAsType(source, R.id.llSellerInfo, "field 'llSellerInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because a repeat call meets the target that was set to null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleSellerIcon = null;
    target.tvSellerNameOrder = null;
    target.imgArrow = null;
    target.imageChat = null;
    target.tvChat = null;
    target.llSellerInfo = null;

    this.target = null;
  }
}
