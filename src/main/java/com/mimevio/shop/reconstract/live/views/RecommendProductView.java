/*
 * Shows up to two related-product cards side by side. bindProducts fills the left card from the
 * first entity and the right card from the second, and attaches one shared click listener to them.
 * That listener logs a click tagged with the nativePoint set through the setter, then opens the
 * product's detail page.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关商品
 */
public class RecommendProductView extends YMTLinearLayout {

    @BindView(R.id.gpcv_home_guess_product_one)
    GlobalProductCardView leftGuess;
    @BindView(R.id.gpcv_home_guess_product_two)
    GlobalProductCardView rightGuess;

    /**
     * Shared by both cards; a null ProductInfo makes the click do nothing.
     */
    private GlobalProductCardView.IGlobalProductCardClickListener cardClickListener = new GlobalProductCardView.IGlobalProductCardClickListener() {
        @Override
        public void onCardClick(View v, ProductInfo productInfo, String pageType) {
            if (productInfo != null) {
                trackRelatedProductClick(productInfo.getId());
                ProductActions.openProductDetail(mContext, productInfo.getId());
            }
        }
    };
    /**
     * Stays null until setIsUseProductRelativeNativePoint is called, and is passed to the logger
     * as is.
     */
    private String nativePoint;

    public RecommendProductView(Context context) {
        super(context);
    }

    public RecommendProductView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_guess_product_view, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        // Horizontal row with a weight sum of 2, matching the two card slots.
        setWeightSum(2.0f);
        // Left, right and bottom padding are 10dp converted to pixels; the top padding is kept
        // from the layout.
        setPadding(DensityUtils.dp2px(10.0f), getPaddingTop(), DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
    }

    public void bindProducts(List<GlobalProductEntity> entities) {
        // A null or empty list hides both cards entirely.
        if (entities == null || entities.isEmpty()) {
            leftGuess.setVisibility(GONE);
            rightGuess.setVisibility(GONE);
        } else {
            leftGuess.bindProduct(entities.get(0));
            leftGuess.setVisibility(VISIBLE);
            leftGuess.setOnCardClickListener(cardClickListener);
            // Entities past the second are ignored, so for a list of 3 only items 0 and 1 are
            // shown.
            if(entities.size() > 1) {
                rightGuess.bindProduct(entities.get(1));
                rightGuess.setVisibility(VISIBLE);
                rightGuess.setOnCardClickListener(cardClickListener);
            } else {
                // With a single entity the right card becomes INVISIBLE rather than GONE, so it
                // still takes up its layout space.
                rightGuess.setVisibility(INVISIBLE);
            }

        }
    }

    private void trackRelatedProductClick(String productId) {
        Map<String, String> viewParams = new HashMap<>();
        viewParams.put("sproductid",productId);
        EventLogger.logClick("relatedproduct", viewParams, nativePoint);
    }

    public void setIsUseProductRelativeNativePoint(String nativePoint) {
        this.nativePoint = nativePoint;
    }
}
