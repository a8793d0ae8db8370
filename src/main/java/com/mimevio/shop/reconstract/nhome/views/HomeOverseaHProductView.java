/*
 * Shows a horizontal row of HomeSimpleProductView cells for overseas products on top of
 * HProductRecyclerView, which calls the overrides here to create and fill cells. A corner-mark
 * flag set from outside is applied to each product cell as it is bound. An extra cell is filled
 * with a placeholder product instead of real data.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.base.bussiness.views.HomeSimpleProductView;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;

/**
 * 文件描述：横向商品列表
 */

public class HomeOverseaHProductView extends HProductRecyclerView<HomeSimpleProductView, HomeOverseaDataItem.HomeOverseaProduct> {

    /**
     * Read only in bindProductView, so a change shows on cells bound after it, not on cells
     * already filled.
     */
    private boolean showCornerMark = false;

    public HomeOverseaHProductView(Context context) {
        super(context);
    }

    public HomeOverseaHProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeOverseaHProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowCornerMark(boolean showCornerMark) {
        this.showCornerMark = showCornerMark;
    }

    @Override
    public boolean isAddMorePicEnabled() {
        return true;
    }

    @Override
    public boolean isDoShowMoreMySelf() {
        return true;
    }

    @Override
    public HomeSimpleProductView createProductView(ViewGroup parent, int viewType) {
        // viewType is ignored: product cells and the extra cell share one view class.
        return new HomeSimpleProductView(context);
    }

    @Override
    public void bindProductView(HomeSimpleProductView view, HomeOverseaDataItem.HomeOverseaProduct data, int position) {
        if (view != null && data != null) {
            // Set on every bind so a reused cell takes the current flag rather than the value it
            // showed before.
            view.setCornerMarkEnabled(showCornerMark);
            view.bindProduct(position, data);
            // formatPrice runs after bindProduct, so it works on the price the cell was just
            // given.
            view.formatPrice();
        }
    }

    @Override
    public void bindMoreView(HomeSimpleProductView view, int position) {
        if (view != null) {
            HomeOverseaDataItem.HomeOverseaProduct product = new HomeOverseaDataItem.HomeOverseaProduct();
            // The placeholder has price -1 and a drawable-scheme image URI instead of a network
            // picture, and formatPrice is not called for it.
            product.price = -1;
            product.pic = "drawable://2130839134";
            view.bindProduct(position, product);
        }
    }
}
