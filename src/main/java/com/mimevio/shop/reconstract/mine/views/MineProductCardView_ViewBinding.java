/*
 * Extends the base product-card binding: the constructor binds the base card's views first, then
 * looks up the five views this card adds and stores them on the target. unbind() lets the base
 * binding clear its part and then nulls these five fields. Any missing id or wrong view type makes
 * the required lookup fail.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView_ViewBinding;

public class MineProductCardView_ViewBinding<T extends MineProductCardView> extends GlobalProductCardView_ViewBinding<T> {
  @UiThread
  public MineProductCardView_ViewBinding(T target, View source) {
    super(target, source);

    target.rlProductCard = Utils.findRequiredViewAsType(source, R.id.rl_product_card, "field 'rlProductCard'", RelativeLayout.class);
    // ivSelect is declared as a plain View, so no cast is needed.
    target.ivSelect = Utils.findRequiredView(source, R.id.iv_mine_product_card_select, "field 'ivSelect'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_product_card_check, "field 'ivCheck'", ImageView.class);
    target.tvSimilar = Utils.findRequiredViewAsType(source, R.id.tv_mine_similar_prod, "field 'tvSimilar'", TextView.class);
    target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_product_card_price_change, "field 'tvPriceChange'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so these fields can still be
    // cleared even if the base binding drops its own reference.
    T target = this.target;
    super.unbind();

    target.rlProductCard = null;
    target.ivSelect = null;
    target.ivCheck = null;
    target.tvSimilar = null;
    target.tvPriceChange = null;
  }
}
