/*
 * Row of two product cards for a topic list, placing the first two entries of a product list side
 * by side. initViews fixes a horizontal orientation, a weight sum of 2 and 10dp side padding.
 * bindProducts then binds each card and gives it a click handler that logs the view and opens that
 * product's detail page.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.ylog.ContentTracker;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 合辑列表主商品单位,主商品展示
 */
public class TopicProductView extends YMTLinearLayout {

    @BindView(R.id.gpcv_home_guess_product_one)
    GlobalProductCardView leftGuess;
    @BindView(R.id.gpcv_home_guess_product_two)
    GlobalProductCardView rightGuess;

    private String pageSource;


    public TopicProductView(Context context) {
        super(context);
    }

    public TopicProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.topic_combine_list_product, this);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setWeightSum((float) 2.0);
        // Only the left and right padding change; dip2px converts 10dp to pixels, and the current
        // top and bottom padding are kept.
        setPadding(DensityUtils.dip2px(10), getPaddingTop(), DensityUtils.dip2px(10), getPaddingBottom());
    }

    /**
     * Only indexes 0 and 1 are used: a list of three products shows the first two and ignores the
     * third. A single product leaves the right card INVISIBLE, and a null or empty list hides both
     * while keeping their space.
     */
    public void bindProducts(final List<TopicCombineProductEntity.TopicCombineProduct> products, String pageSource) {

        this.pageSource = pageSource;

        if (products != null && !products.isEmpty()) {
            // 左侧商品绑定
            leftGuess.bindProductWithPageType(products.get(0), this.pageSource);
            // Setting VISIBLE again undoes an INVISIBLE left by an earlier bind with an empty
            // list.
            leftGuess.setVisibility(View.VISIBLE);
            leftGuess.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                @Override
                public void onCardClick(View v, ProductInfo model, String pageType) {
                    // The listener reads the captured list at click time, so it sees the list's
                    // current first entry. The view is tracked only when the card reports a model
                    // and a non-empty page type, while the detail page opens either way.
                    if (products.get(0) != null) {
                        if (model != null && !pageType.equals("")) {
                            ContentTracker.getInstance().trackProductView(products.get(0).topicId, products.get(0).id, products.get(0).posInView + "", pageType);
                        }
                        ProductActions.openProductDetail(mContext, products.get(0).id);
                    }
                }
            });
            // 右侧商品绑定
            if (products.size() > 1) {
                rightGuess.bindProductWithPageType(products.get(1), this.pageSource);
                rightGuess.setVisibility(View.VISIBLE);
                rightGuess.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
                    @Override
                    public void onCardClick(View v, ProductInfo model, String pageType) {
                        // Same rule as the left card, applied to index 1, which exists here
                        // because size was above 1 when bound.
                        if (products.get(1) != null) {
                            if (model != null && !pageType.equals("")) {
                                ContentTracker.getInstance().trackProductView(products.get(1).topicId, products.get(1).id, products.get(1).posInView + "", pageType);
                            }
                            ProductActions.openProductDetail(mContext, products.get(1).id);
                        }
                    }
                });
            } else {
                rightGuess.setVisibility(View.INVISIBLE);
            }
        } else {
            leftGuess.setVisibility(View.INVISIBLE);
            rightGuess.setVisibility(View.INVISIBLE);
        }

    }

}
