/*
 * Handles a click on a recommended product: it logs a home recommend click with the product id,
 * its position in view and the owning HomeGuessSingleView's page id, then opens the product detail
 * with the owner's context.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;

class RecommendClickListener implements View.OnClickListener {

    final HomeGuessLikeDataItem.RecommendProductEntity recommendProductEntity;
    final HomeGuessSingleView owner;

    RecommendClickListener(HomeGuessSingleView owner, HomeGuessLikeDataItem.RecommendProductEntity recommendProductEntity) {
        this.owner = owner;
        this.recommendProductEntity = recommendProductEntity;
    }

    @Override
    public void onClick(View v) {
        // With no product entity, the click does nothing.
        if (recommendProductEntity != null) {
            // owner.pageId is read at click time, so a page id set after this listener was created
            // is still used.
            HomeTrackingFactory.getListener().onHomeRecommendClick(recommendProductEntity.id, recommendProductEntity.posInView + "", owner.pageId);
            ProductActions.openProductDetail(owner.mContext, recommendProductEntity.id);
        }
    }
}
