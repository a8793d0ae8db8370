/*
 * Butter Knife binding for SellerInfoView. The constructor resolves fourteen required views by id
 * and casts them to their field types. unbind nulls each field and then the target, so it may run
 * only once. Each quoted field name appears in the exception raised when a lookup fails.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class SellerInfoView_ViewBinding<T extends SellerInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public SellerInfoView_ViewBinding(T target, View source) {
    this.target = target;

    // Both the avatar and the flag views must be CircleImageView in the layout, or these typed
    // lookups fail.
    target.circleSellerIcon = Utils.findRequiredViewAsType(source, R.id.circle_sellerIcon, "field 'circleSellerIcon'", CircleImageView.class);
    target.tvSellerNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_seller_name_order, "field 'tvSellerNameOrder'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.llSellerInfo = Utils.findRequiredViewAsType(source, R.id.llSellerInfo, "field 'llSellerInfo'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tvOrderState'", TextView.class);
    target.linearChat = Utils.findRequiredViewAsType(source, R.id.linear_chat, "field 'linearChat'", LinearLayout.class);
    target.imageFlag = Utils.findRequiredViewAsType(source, R.id.image_flag, "field 'imageFlag'", CircleImageView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.relaChat = Utils.findRequiredViewAsType(source, R.id.rela_chat, "field 'relaChat'", RelativeLayout.class);
    target.imageChat = Utils.findRequiredViewAsType(source, R.id.image_chat, "field 'imageChat'", ImageView.class);
    // The id iv_attention_product_medal binds to the field ivMedal. The error text uses the field
    // name, not the id.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_attention_product_medal, "field 'ivMedal'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.imageChats = Utils.findRequiredViewAsType(source, R.id.image_chats, "field 'imageChats'", ImageView.class);
    target.imageOrderBargain = Utils.findRequiredViewAsType(source, R.id.imageOrderBargain, "field 'imageOrderBargain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached with a null target only after a previous unbind, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleSellerIcon = null;
    target.tvSellerNameOrder = null;
    target.imgArrow = null;
    target.llSellerInfo = null;
    target.tvOrderState = null;
    target.linearChat = null;
    target.imageFlag = null;
    target.country = null;
    target.relaChat = null;
    target.imageChat = null;
    target.ivMedal = null;
    target.tvChat = null;
    target.imageChats = null;
    target.imageOrderBargain = null;

    // Clearing target last means all field resets above run against the same captured instance.
    this.target = null;
  }
}
