/*
 * Lays out a guess-you-like row of two equal halves, with a tag view on the left and one product
 * card on the right. bindData fills the card with the first product and hands the label list to
 * the tag view. onMeasure then forces the tag view to the card's exact size so both halves line
 * up. Card clicks log a recommend event with the view's pageId and open the product detail, and
 * setPageId passes the page id down to the tag view.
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
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 首页猜您喜欢 标签
 * <p>
 */
public class HomeGuessProductTagView extends YMTLinearLayout {

    @BindView(R.id.hgtsv_home_guess_tag_left)
    HomeGuessTagsSingleView leftGuess;
    @BindView(R.id.gpcv_home_guess_tag_right)
    GlobalProductCardView rightGuess;

    /**
     * One listener serves every bind; a click with a null product is ignored.
     */
    private GlobalProductCardView.IGlobalProductCardClickListener clickListener = new GlobalProductCardView.IGlobalProductCardClickListener() {
        @Override
        public void onCardClick(View view, ProductInfo product, String pageType) {
            if (product != null) {
                HomeTrackingFactory.getListener().onHomeRecommendClick(product.getId(), product.getPosInView() + "", pageId);
                ProductActions.openProductDetail(mContext, product.getId());
            }
        }
    };

    public HomeGuessProductTagView(Context context) {
        super(context);
    }

    public HomeGuessProductTagView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_guess_product_tag_view, this);
        ButterKnife.bind(this);
        // Weight sum 2 splits the row into halves through the children's weights. Padding is 10dp
        // on the left, right and bottom, and the existing top padding is kept.
        setOrientation(HORIZONTAL);
        setWeightSum(2);
        setPadding(DensityUtils.dpToPx(10.0F), getPaddingTop(), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F));
    }

    public void bindData(HomeGuessGlobalProductDataItem itemData) {
        if (itemData == null) {
            return;
        }

        // Only the first product is shown. With no products the card becomes INVISIBLE, which
        // keeps its half of the row, so the tag view does not widen.
        if (itemData != null && itemData.prodList != null && itemData.prodList.size() > 0) {
            rightGuess.bindProduct(itemData.prodList.get(0));
            rightGuess.setVisibility(View.VISIBLE);
            rightGuess.setOnCardClickListener(clickListener);
        } else {
            rightGuess.setVisibility(View.INVISIBLE);
        }

        // Labels are bound whether or not a product exists, and the list is passed as given.
        leftGuess.bindLabels(itemData.labelList);
    }

    @Override
    public void setPageId(String id) {
        super.setPageId(id);
        // leftGuess is null before binding, so a page id set earlier is stored by super but not
        // passed on to the tag view.
        if (leftGuess != null) {
            leftGuess.setPageId(id);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The card's size is read after super.onMeasure, so it reflects the current measure pass.
        int width = rightGuess.getMeasuredWidth();
        int height = rightGuess.getMeasuredHeight();

        // 强制标签View的宽高等于卡片View的宽高
        leftGuess.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Height is the card's height plus 10dp; for example, a card 450px high on a density where
        // 10dp is 30px gives a 480px row. Width stays as the first pass measured it.
        setMeasuredDimension(getMeasuredWidth(), height + DensityUtils.dpToPx(10.0F));
    }

    public void setNoInterestedListener(boolean enabled, GlobalProductCardView.IGlobalProductNoInterestedListener listener) {
        // The guard covers calls made before binding; only the right card has a not-interested
        // panel.
        if (rightGuess != null) {
            rightGuess.setNoInterestedEnabled(enabled, listener);
        }
    }

    public void resetNoInterested() {
        if (rightGuess != null) {
            rightGuess.hideNoInterestedPanel();
        }
    }
}
