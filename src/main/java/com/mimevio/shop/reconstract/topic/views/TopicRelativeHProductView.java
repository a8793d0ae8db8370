/*
 * Horizontal product list that fills each item with a HomeSimpleProductView through the
 * HProductRecyclerView hooks. It returns false from isDoShowMoreMySelf and isAddMorePicEnabled and
 * leaves bindMoreView empty.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductDisplay;
import com.mimevio.shop.reconstract.base.bussiness.views.HomeSimpleProductView;
import com.mimevio.shop.reconstract.nhome.views.HProductRecyclerView;

/**
 * 时尚搭配,合辑和品牌的关联商品横向RecyclerView
 */
public class TopicRelativeHProductView<D extends ProductDisplay> extends HProductRecyclerView<HomeSimpleProductView, D> {

    public TopicRelativeHProductView(Context context) {
        super(context);
    }

    public TopicRelativeHProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicRelativeHProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isDoShowMoreMySelf() {
        return false;
    }

    @Override
    public HomeSimpleProductView createProductView(ViewGroup parent, int viewType) {
        // A new card is built for every call; viewType is not used, so all items share one card
        // type.
        return new HomeSimpleProductView(context);
    }

    @Override
    public void bindProductView(HomeSimpleProductView productView, D model, int position) {
        // A null view or model leaves the item untouched; corner marks are turned off before
        // bindProduct, and resetPriceColor runs after it.
        if (productView != null && model != null) {
            // 不显示角标
            productView.setCornerMarkEnabled(false);
            productView.bindProduct(position, model);
            productView.resetPriceColor();
        }
    }

    @Override
    public void bindMoreView(HomeSimpleProductView productView, int position) {

    }

    @Override
    public boolean isAddMorePicEnabled() {
        return false;
    }
}
