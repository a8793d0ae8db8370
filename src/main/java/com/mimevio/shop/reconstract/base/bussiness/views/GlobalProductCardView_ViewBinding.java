/*
 * Fills each @BindView field of a GlobalProductCardView from the given source view, and unbind
 * clears them all again.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

public class GlobalProductCardView_ViewBinding<T extends GlobalProductCardView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  @UiThread
  public GlobalProductCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.productTagImageView = Utils.findRequiredViewAsType(source, R.id.ptiv_global_product_card_pic, "field 'productTagImageView'", ProductTagImageView.class);
    target.productDescribe = Utils.findRequiredViewAsType(source, R.id.tv_global_product_card_describe, "field 'productDescribe'", TextView.class);
    target.productShipping = Utils.findRequiredViewAsType(source, R.id.tv_global_product_free_shipping, "field 'productShipping'", TextView.class);
    target.productPromotion = Utils.findRequiredViewAsType(source, R.id.tv_global_product_promotion, "field 'productPromotion'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_global_product_price, "field 'productPrice'", TextView.class);
    target.productOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_global_product_original_price, "field 'productOriginalPrice'", TextView.class);
    target.countryFlagView = Utils.findRequiredViewAsType(source, R.id.gcfv_global_product_country_flag, "field 'countryFlagView'", GlobalCountryFlagView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.iv_global_product_medal, "field 'medal'", ImageView.class);
    target.sellerNameView = Utils.findRequiredViewAsType(source, R.id.tv_global_product_seller_name, "field 'sellerNameView'", TextView.class);
    target.sellerLevelView = Utils.findRequiredViewAsType(source, R.id.slv_global_product_level, "field 'sellerLevelView'", GlobalSellerLevelView.class);
    target.noInterestedMoreAction = Utils.findRequiredViewAsType(source, R.id.iv_show_no_interested_more_action, "field 'noInterestedMoreAction'", ImageView.class);
    // The plain lookup is used because animView is declared as a View, so no cast is needed.
    target.animView = Utils.findRequiredView(source, R.id.rl_no_interest_layout_anim, "field 'animView'");
    target.noInterestLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_interest_layout, "field 'noInterestLayout'", LinearLayout.class);
    target.findSimilar = Utils.findRequiredViewAsType(source, R.id.tv_find_similar, "field 'findSimilar'", TextView.class);
    target.noInterested = Utils.findRequiredViewAsType(source, R.id.tv_no_interest, "field 'noInterested'", TextView.class);
    target.pspProductView = Utils.findRequiredViewAsType(source, R.id.tv_global_product_good, "field 'pspProductView'", AutoScaledFrameImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTagImageView = null;
    target.productDescribe = null;
    target.productShipping = null;
    target.productPromotion = null;
    target.productPrice = null;
    target.productOriginalPrice = null;
    target.countryFlagView = null;
    target.medal = null;
    target.sellerNameView = null;
    target.sellerLevelView = null;
    target.noInterestedMoreAction = null;
    target.animView = null;
    target.noInterestLayout = null;
    target.findSimilar = null;
    target.noInterested = null;
    target.pspProductView = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
