/*
 * Linear layout that, when its base class calls initViews, inflates the seller-item products
 * layout into itself, keeps the result as contentView and binds ButterKnife fields.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchSellerItemProductsView extends YMTLinearLayout {
    public SearchSellerItemProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_seller_item_products_view, this);
        ButterKnife.bind(this);
    }
}
