/*
 * Click handler for a single recommended product. On click it logs the event through its owning
 * RecommendSingleProductView and opens the product's detail page with the owner's context.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;

import com.mimevio.shop.reconstract.cart.channel.model.RecProdEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;

class RecommendProductClickListener implements View.OnClickListener {
    final RecommendSingleProductView owner;
    final RecProdEntity recommendProductEntity;

    RecommendProductClickListener(RecommendSingleProductView productView,RecProdEntity productEntity) {
        owner = productView;
        recommendProductEntity = productEntity;
    }
    @Override
    public void onClick(View v) {
        // A null entity makes the click a no-op, with nothing logged.
        if (recommendProductEntity != null) {
            owner.trackProductClick(recommendProductEntity.productId);
            ProductActions.openProductDetail(owner.mContext,recommendProductEntity.productId);
        }
    }

}
