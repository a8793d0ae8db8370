/*
 * Horizontal product strip for a topic card, built on HProductRecyclerView. Each TopicProduct is
 * shown in a new HomeSimpleProductView with its corner mark off and its price colour reset after
 * binding. The strip turns on the extra more cell and says it draws that cell itself. bindMoreView
 * does this by binding a placeholder TopicProduct with a fixed drawable picture.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.base.bussiness.views.HomeSimpleProductView;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;

/**
 * Home Topic列表的样式
 */
public class HomeTopicHProductView extends HProductRecyclerView<HomeSimpleProductView, HomeTopicDataItem.TopicProduct>{

    @Override
    public boolean isAddMorePicEnabled() {
        return true;
    }

    public HomeTopicHProductView(Context context) {
        super(context);
    }

    public HomeTopicHProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicHProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public HomeSimpleProductView createProductView(ViewGroup parent, int position) {
        // A new cell is built on every call; parent and position are not used.
        return new HomeSimpleProductView(context);
    }

    @Override
    public void bindProductView(HomeSimpleProductView productView, HomeTopicDataItem.TopicProduct productEntity, int position) {
        // A null view or entity leaves the cell as it was.
        if (productView != null && productEntity != null) {
            productView.setCornerMarkEnabled(false);
            productView.bindProduct(position, productEntity);
            productView.resetPriceColor();
        }
    }

    @Override
    public boolean isDoShowMoreMySelf() {
        return true;
    }

    @Override
    public void bindMoreView(HomeSimpleProductView productView, int position) {
        if (productView != null){
            // The placeholder is a fresh entity: only price and pic are set, and it goes through
            // the same binding steps as a real product.
            HomeTopicDataItem.TopicProduct entity = new HomeTopicDataItem.TopicProduct();
            productView.setCornerMarkEnabled(false);
            entity.price = -1;
            entity.pic = "drawable://2130838798";
            productView.bindProduct(position, entity);
            productView.resetPriceColor();
        }
    }
}
