/*
 * Shows two guess-you-like product cards side by side, filled from the first two entries of a
 * product list. Both cards share one click listener. It logs either the home recommend event or,
 * once enableSecondaryLog has been called, the payment-completion maybe-like event, and then opens
 * the product detail. The not-interested helpers pass each call to both cards, so callers treat
 * the pair as one unit.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.mimevio.shop.reconstract.ylog.PaymentCompletionLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 猜您喜欢的两个大卡片
 * <p>
 */
public class HomeGuessProductView extends YMTLinearLayout {

    @BindView(R.id.gpcv_home_guess_product_one)
    GlobalProductCardView leftGuess;
    @BindView(R.id.gpcv_home_guess_product_two)
    GlobalProductCardView rightGuess;

    /**
     * Chooses the tracking event on a card click. The constructors set it to false, only
     * enableSecondaryLog sets it to true, and nothing sets it back.
     */
    private boolean useSecondaryLog;

    private GlobalProductCardView.IGlobalProductCardClickListener cardClickListener = new GlobalProductCardView.IGlobalProductCardClickListener() {
        @Override
        public void onCardClick(View view, ProductInfo product, String pageType) {
            if (product != null) {
                // Only the tracking differs between the two modes; the detail page opens in both.
                if (!useSecondaryLog) {
                    HomeTrackingFactory.getListener().onHomeRecommendClick(product.getId(), product.getPosInView() + "", pageId);
                } else {
                    PaymentCompletionLogger.getInstance().showMaybeLikeList(product.getId());
                }
                ProductActions.openProductDetail(mContext, product.getId());
            }
        }
    };


    public HomeGuessProductView(Context context) {
        super(context);
        useSecondaryLog = false;
    }

    public HomeGuessProductView(Context context, AttributeSet attr) {
        super(context, attr);
        useSecondaryLog = false;
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_guess_product_view, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setWeightSum(2);
        // Same row setup as the tag variant: two halves through weight sum 2, with 10dp side and
        // bottom padding.
        setPadding(DensityUtils.dpToPx(10.0F), getPaddingTop(), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F));
    }

    public void enableSecondaryLog() {
        useSecondaryLog = true;
    }

    public void bindData(HomeGuessGlobalProductDataItem itemData) {
        // Null data or an empty list hides both cards. In the other branch bindProduct shows each
        // card it binds again.
        if (itemData == null || itemData.prodList.isEmpty()) {
            leftGuess.setVisibility(View.GONE);
            rightGuess.setVisibility(View.GONE);
            return;
        }
        //第一个，用来填充左半部分
        leftGuess.bindProduct(itemData.prodList.get(0));
        leftGuess.setOnCardClickListener(cardClickListener);

        // For example, a list of three puts index 0 on the left and index 1 on the right and
        // ignores index 2. A list of one leaves the right card INVISIBLE, so the left card keeps
        // half the width instead of stretching.
        if (itemData.prodList.size() > 1) {
            rightGuess.bindProduct(itemData.prodList.get(1));
            rightGuess.setVisibility(View.VISIBLE);
            rightGuess.setOnCardClickListener(cardClickListener);
        } else {
            rightGuess.setVisibility(View.INVISIBLE);
        }

    }

    public void setNoInterestedListener(boolean enabled, GlobalProductCardView.IGlobalProductNoInterestedListener listener) {
        // Each card is checked separately, because these calls can arrive before ButterKnife has
        // bound the fields.
        if (leftGuess != null) {
            leftGuess.setNoInterestedEnabled(enabled, listener);
        }

        if (rightGuess != null) {
            rightGuess.setNoInterestedEnabled(enabled, listener);
        }
    }

    public void resetNoInterested() {
        if (leftGuess != null) {
            leftGuess.hideNoInterestedPanel();
        }
        if (rightGuess != null) {
            rightGuess.hideNoInterestedPanel();
        }
    }
}
