/*
 * Assigns thirteen view fields of a SearchSellerListProductsView from an inflated layout and
 * clears them again. The constructor looks each view up by id inside source and stores it directly
 * in the target's field. unbind nulls the same fields and drops the target reference. Construction
 * must come first, and unbind works only once per binding.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;

public class SearchSellerListProductsView_ViewBinding<T extends SearchSellerListProductsView> implements Unbinder {
  /**
   * The view whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SearchSellerListProductsView_ViewBinding(T target, View source) {
    this.target = target;

    // Three product slots follow one pattern of image, price text and container, each found by its
    // own id. A missing id or a view of another type makes the lookup throw, with the quoted field
    // name in the message.
    target.pImg1_SSIV = Utils.findRequiredViewAsType(source, R.id.ssiv_search_seller_item_product_1, "field 'pImg1_SSIV'", SimpleAutoScaleImageView.class);
    target.pPrice1_TV = Utils.findRequiredViewAsType(source, R.id.iv_search_seller_item_product_1_price, "field 'pPrice1_TV'", TextView.class);
    target.pContent1_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_seller_item_product_1, "field 'pContent1_RL'", RelativeLayout.class);
    target.pImg2_SSIV = Utils.findRequiredViewAsType(source, R.id.ssiv_search_seller_item_product_2, "field 'pImg2_SSIV'", SimpleAutoScaleImageView.class);
    target.pPrice2_TV = Utils.findRequiredViewAsType(source, R.id.iv_search_seller_item_product_2_price, "field 'pPrice2_TV'", TextView.class);
    target.pContent2_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_seller_item_product_2, "field 'pContent2_RL'", RelativeLayout.class);
    target.pImg3_SSIV = Utils.findRequiredViewAsType(source, R.id.ssiv_search_seller_item_product_3, "field 'pImg3_SSIV'", SimpleAutoScaleImageView.class);
    target.pPrice3_TV = Utils.findRequiredViewAsType(source, R.id.iv_search_seller_item_product_3_price, "field 'pPrice3_TV'", TextView.class);
    target.pContent3_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_seller_item_product_3, "field 'pContent3_RL'", RelativeLayout.class);
    target.seeMore_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_seller_item_products_see_more, "field 'seeMore_TV'", TextView.class);
    // These three are bound as plain ImageView, so any ImageView subclass in the layout passes the
    // type check.
    target.ivProductInLiveGoodProduct1 = Utils.findRequiredViewAsType(source, R.id.iv_product_in_live_good_product1, "field 'ivProductInLiveGoodProduct1'", ImageView.class);
    target.ivProductInLiveGoodProduct2 = Utils.findRequiredViewAsType(source, R.id.iv_product_in_live_good_product2, "field 'ivProductInLiveGoodProduct2'", ImageView.class);
    target.ivProductInLiveGoodProduct3 = Utils.findRequiredViewAsType(source, R.id.iv_product_in_live_good_product3, "field 'ivProductInLiveGoodProduct3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the old views be released even if the target object is kept.
    target.pImg1_SSIV = null;
    target.pPrice1_TV = null;
    target.pContent1_RL = null;
    target.pImg2_SSIV = null;
    target.pPrice2_TV = null;
    target.pContent2_RL = null;
    target.pImg3_SSIV = null;
    target.pPrice3_TV = null;
    target.pContent3_RL = null;
    target.seeMore_TV = null;
    target.ivProductInLiveGoodProduct1 = null;
    target.ivProductInLiveGoodProduct2 = null;
    target.ivProductInLiveGoodProduct3 = null;
  }
}
