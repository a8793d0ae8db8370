/*
 * Shows one seller entry in search results: a seller header view above a row of the seller's
 * products. Both child views and the content container are bound from the inflated layout. Tapping
 * the content area logs a click with the seller id, but only when a seller item is present.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 买手店列表style样式
 *
 */
public class SearchSellerItemView extends YMTLinearLayout {

    private SearchSellerItemEntity sellerItem;

    /**
     * Header part of the entry, filled through its own setData.
     */
    @BindView(R.id.ssiv_adapter_item_search_seller_info)
    SearchSellerInfoView seller_SSIV;

    /**
     * Product row of the entry, filled through its own bindProducts.
     */
    @BindView(R.id.sslpv_adapter_item_search_seller_products)
    SearchSellerListProductsView products_SSLPV;

    @BindView(R.id.ll_adapter_item_search_seller_content)
    LinearLayout content_LL;

    /**
     * Only the XML-inflation constructor exists, so the view cannot be built in code with a
     * Context alone.
     */
    public SearchSellerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_seller_item_view, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_adapter_item_search_seller_content)
    public void onClick() {
        // sellerItem may be null when a click arrives; its sellerInfo must be non-null when it is set.
        // The id is turned into a string by concatenation.
        if (sellerItem == null) {
            return;
        }
        SearchTracker.getInstance().trackSellerNoteClick(sellerItem.sellerInfo.id + "");
    }
}
