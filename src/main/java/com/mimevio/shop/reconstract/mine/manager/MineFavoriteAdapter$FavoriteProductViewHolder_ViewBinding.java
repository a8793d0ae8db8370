/*
 * Assigns the fourteen view fields of a FavoriteProductViewHolder from a product row, and clears
 * them on unbind. ButterKnife.bind in the holder's constructor invokes this constructor with the
 * row view. Each lookup is by resource ID and throws IllegalStateException naming the field if the
 * row lacks that ID or, for the typed lookups, holds another view class. bindProductView reads all
 * these fields afterwards, so none is null once construction returns.
 */
package com.mimevio.shop.reconstract.mine.manager;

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
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

public class MineFavoriteAdapter$FavoriteProductViewHolder_ViewBinding<T extends MineFavoriteAdapter.FavoriteProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFavoriteAdapter$FavoriteProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up as ProductTagImageView, the class whose loadPicture and setProductTagType
    // bindProductView calls.
    target.productPic_ASFIV = Utils.findRequiredViewAsType(source, R.id.asiv_mine_favorite_product_pic, "field 'productPic_ASFIV'", ProductTagImageView.class);
    target.productDesc_LHTV = Utils.findRequiredViewAsType(source, R.id.dtv_mine_favorite_product_desc, "field 'productDesc_LHTV'", LabelHeaderTextView.class);
    target.productPostType_PPTV = Utils.findRequiredViewAsType(source, R.id.pptv_mine_favorite_product_Type, "field 'productPostType_PPTV'", DeliverTypeView.class);
    target.refundsType_PPTV = Utils.findRequiredViewAsType(source, R.id.rtv_mine_favorite_product_refunds, "field 'refundsType_PPTV'", RefundsTypeView.class);
    target.productPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_product_multi_price, "field 'productPrice_TV'", TextView.class);
    target.productPriceIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_mine_favorite_product_multi_price_icon, "field 'productPriceIcon_IV'", ImageView.class);
    target.productStockTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_product_stock_tip, "field 'productStockTip_TV'", TextView.class);
    target.productOriginPrice_RL = Utils.findRequiredViewAsType(source, R.id.rl_mine_favorite_product_origin_price, "field 'productOriginPrice_RL'", RelativeLayout.class);
    target.productOriginPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_product_origin_price, "field 'productOriginPrice_TV'", TextView.class);
    // All five row holders of the adapter share this delete-container ID, and createProductView
    // also finds it directly to attach an early click listener.
    target.cancleFavorite_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'cancleFavorite_LL'", LinearLayout.class);
    // sellerInfo_V is declared as a plain View, so the untyped lookup is used and no cast is
    // checked.
    target.sellerInfo_V = Utils.findRequiredView(source, R.id.ll_mine_favorite_product_seller_info, "field 'sellerInfo_V'");
    target.sellerCountryFlag_IV = Utils.findRequiredViewAsType(source, R.id.iv_mine_favorite_product_seller_country, "field 'sellerCountryFlag_IV'", ImageView.class);
    target.sellerCountry_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_product_seller_country, "field 'sellerCountry_TV'", TextView.class);
    target.sellerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_product_seller_name, "field 'sellerName_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeat call to unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productPic_ASFIV = null;
    target.productDesc_LHTV = null;
    target.productPostType_PPTV = null;
    target.refundsType_PPTV = null;
    target.productPrice_TV = null;
    target.productPriceIcon_IV = null;
    target.productStockTip_TV = null;
    target.productOriginPrice_RL = null;
    target.productOriginPrice_TV = null;
    target.cancleFavorite_LL = null;
    target.sellerInfo_V = null;
    target.sellerCountryFlag_IV = null;
    target.sellerCountry_TV = null;
    target.sellerName_TV = null;

    this.target = null;
  }
}
