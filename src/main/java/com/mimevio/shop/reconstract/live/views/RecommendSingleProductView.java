/*
 * A single recommended-product item. initViews inflates its layout, binds its image and text
 * fields, and sets the image's scale ratio to 1. trackProductClick logs a click for a product id
 * using the native point type set earlier, and it is package-private so
 * RecommendProductClickListener can call it.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class RecommendSingleProductView extends YMTLinearLayout {

    @BindView(R.id.ptiv_item_guess_product)
    ProductTagImageView guessProductTagImageView;

    @BindView(R.id.tv_item_guess_product_describe)
    TextView guessProductContent_TV;

    @BindView(R.id.fciv_item_guess_product_country_flag)
    FrameCircleImageView guessProductCountryImg_FCIV;

    @BindView(R.id.tv_item_guess_product_country_name)
    TextView guessProductCountryName_TV;

    @BindView(R.id.tv_item_guess_product_price)
    TextView guessProductPrice_TV;

    @BindView(R.id.tv_home_main_guess_item_time)
    TextView guessProductEndUpTime_TV;
    /**
     * Null until setNativePointType is called; trackProductClick passes it through unchanged.
     */
    private String nativePointType;

    public RecommendSingleProductView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.item_home_main_guess_product, this);
        ButterKnife.bind(this);
        // Runs after bind, since guessProductTagImageView is only set by ButterKnife.bind.
        guessProductTagImageView.setScaleRatio(1.0f);
    }

    public void setNativePointType(String nativePoint) {
        nativePointType = nativePoint;
    }

    final void trackProductClick(String productId) {
        // Uses the same event name and key as RecommendProductView's related-product click,
        // differing only in the native point passed.
        Map<String, String> viewParams = new HashMap<>();
        viewParams.put("sproductid", productId);
        EventLogger.logClick("relatedproduct", viewParams, nativePointType);
    }
}
