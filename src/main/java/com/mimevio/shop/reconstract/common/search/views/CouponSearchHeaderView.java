/*
 * Header for a coupon product search page. It shows the coupon description text and feeds the
 * filter bar with country and delivery lists from one SearchResultForCouponEntity. Its one
 * constructor takes an AttributeSet, the form used when inflating from a layout.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 优惠券商品列表-页面Header
 *
 */
public class CouponSearchHeaderView extends YMTLinearLayout {

    @BindView(R.id.sfv_coupon_products_filter_header_filter)
    public SearchFilterView searchFilterView_SFV;

    @BindView(R.id.tv_coupon_products_header_desc)
    TextView couponDesc_TV;

    public CouponSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_coupon_products_header_view, this);
        ButterKnife.bind(this);
    }

    public void setData(SearchResultForCouponEntity data) {
        couponDesc_TV.setText(data.couponDesc);
        // The product count passed to the filter is prodList.size(), so data, and prodList within
        // it, must be non-null. The first argument is always an empty string.
        searchFilterView_SFV.setFilterData("", data.countryList, data.deliveryList, data.prodList.size());
    }
}
