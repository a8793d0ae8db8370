/*
 * Shows up to three of a seller's products with image, price and a badge, plus a "see more" link
 * to the seller's home page. bindProducts either hides the whole view or fills slots from the
 * first three list entries. A slot without a product, or without a picture, is set GONE. Tapping a
 * slot tracks the click with its position and opens the product detail. Seller-level and
 * product-level show events are logged as part of binding.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchSellerListProductsView extends YMTLinearLayout {

    @BindView(R.id.tv_search_seller_item_products_see_more)
    TextView seeMore_TV;

    @BindView(R.id.rl_search_seller_item_product_1)
    RelativeLayout pContent1_RL;
    @BindView(R.id.rl_search_seller_item_product_2)
    RelativeLayout pContent2_RL;
    @BindView(R.id.rl_search_seller_item_product_3)
    RelativeLayout pContent3_RL;

    @BindView(R.id.ssiv_search_seller_item_product_1)
    SimpleAutoScaleImageView pImg1_SSIV;
    @BindView(R.id.ssiv_search_seller_item_product_2)
    SimpleAutoScaleImageView pImg2_SSIV;
    @BindView(R.id.ssiv_search_seller_item_product_3)
    SimpleAutoScaleImageView pImg3_SSIV;

    @BindView(R.id.iv_search_seller_item_product_1_price)
    TextView pPrice1_TV;
    @BindView(R.id.iv_search_seller_item_product_2_price)
    TextView pPrice2_TV;
    @BindView(R.id.iv_search_seller_item_product_3_price)
    TextView pPrice3_TV;

    @BindView(R.id.iv_product_in_live_good_product1)
    ImageView ivProductInLiveGoodProduct1;
    @BindView(R.id.iv_product_in_live_good_product2)
    ImageView ivProductInLiveGoodProduct2;
    @BindView(R.id.iv_product_in_live_good_product3)
    ImageView ivProductInLiveGoodProduct3;

    /**
     * Set only by bindProducts; kept with the product fields below between binds.
     */
    SearchSellerItemEntity sellerItem;
    /**
     * Slot contents read by the click handlers when a tap happens, so after a rebind a tap opens
     * the newly bound product.
     */
    SearchProductBasicEntity.SearchProductEntity product1, product2, product3;
    /**
     * Tag passed with every product show and click event to tell the search source apart.
     */
    String logSource = "";


    public SearchSellerListProductsView(Context context) {
        super(context);
    }

    public SearchSellerListProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_seller_item_products_view, this);
        ButterKnife.bind(this);
    }

    /**
     * @param item      买手数据
     * @param logSource 打log标识搜索源
     */
    public void bindProducts(final SearchSellerItemEntity item, String logSource) {
        // A null item, a null list or an empty list hides the whole view. Otherwise at least one
        // product exists, so index 0 is safe below.
        if (item != null && item.prodList != null && item.prodList.size() > 0) {
            setVisibility(VISIBLE);
            this.logSource = logSource;
            sellerItem = item;

            // item.sellerInfo must be non-null here and in the "see more" handler.
            SearchTracker.getInstance().trackSellerTailShow(String.valueOf(item.sellerInfo.id));
            pImg1_SSIV.setScaleRatio(1);
            pImg2_SSIV.setScaleRatio(1);
            pImg3_SSIV.setScaleRatio(1);

            // Reset slots two and three so a shorter list does not leave products from an earlier
            // bind.
            product2 = null;
            product3 = null;
            // Takes at most three products. A list of 1 fills slot one, a list of 2 fills slots
            // one and two, and a list of 5 fills all three and ignores the rest.
            if (item.prodList.size() <= 1) {
                product1 = item.prodList.get(0);
            } else if (item.prodList.size() <= 2) {
                product1 = item.prodList.get(0);
                product2 = item.prodList.get(1);
            } else if (item.prodList.size() >= 3) {
                product1 = item.prodList.get(0);
                product2 = item.prodList.get(1);
                product3 = item.prodList.get(2);
                // Per-product show events are logged only in this branch, that is, when the list
                // has three or more products. Positions are "0", "1" and "2".
                SearchTracker.getInstance().trackSellerProductShow(product1.id, "0", this.logSource);
                SearchTracker.getInstance().trackSellerProductShow(product2.id, "1", this.logSource);
                SearchTracker.getInstance().trackSellerProductShow(product3.id, "2", this.logSource);
            }

            // The slot is visible only when its product exists and has a non-empty picture URL.
            if (product1 != null && product1.pic != null && !"".equals(product1.pic)) {
                pContent1_RL.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(product1.pic, pImg1_SSIV);
                // The price is concatenated after the yuan sign. For example, price 99 gives
                // "￥99".
                pPrice1_TV.setText("￥" + product1.price);
                // Clicking tracks position "0" with the current log source and then opens the
                // product detail.
                pContent1_RL.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchTracker.getInstance().trackSellerProductClick(product1.id, "0", SearchSellerListProductsView.this.logSource);
                        ProductActions.openProductDetail(mContext, product1.id);
                    }
                });
                updatePspBadge(ivProductInLiveGoodProduct1, product1);
            } else {
                pContent1_RL.setVisibility(GONE);
            }

            if (product2 != null && product2.pic != null && !"".equals(product2.pic)) {
                pContent2_RL.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(product2.pic, pImg2_SSIV);
                pPrice2_TV.setText("￥" + product2.price);
                pContent2_RL.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchTracker.getInstance().trackSellerProductClick(product2.id, "1", SearchSellerListProductsView.this.logSource);
                        ProductActions.openProductDetail(mContext, product2.id);
                    }
                });
                updatePspBadge(ivProductInLiveGoodProduct2, product2);
            } else {
                pContent2_RL.setVisibility(View.GONE);
            }

            if (product3 != null && product3.pic != null && !"".equals(product3.pic)) {
                pContent3_RL.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(product3.pic, pImg3_SSIV);
                pPrice3_TV.setText("￥" + product3.price);
                pContent3_RL.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchTracker.getInstance().trackSellerProductClick(product3.id, "2", SearchSellerListProductsView.this.logSource);
                        ProductActions.openProductDetail(mContext, product3.id);
                    }
                });
                updatePspBadge(ivProductInLiveGoodProduct3, product3);
            } else {
                pContent3_RL.setVisibility(View.GONE);
            }
            // Replaced on every non-empty bind. The handler opens the bound seller's home and
            // tracks the tail click.
            seeMore_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.getInstance().openSellerHome(mContext, String.valueOf(item.sellerInfo.id), item.sellerInfo.name);
                    SearchTracker.getInstance().trackSellerTailClick(String.valueOf(item.sellerInfo.id));
                }
            });
        } else {
            // Only visibility changes. The fields and handlers from an earlier bind stay in place.
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the badge only when isPspProduct is true. Otherwise it is GONE, so a reused slot does
     * not keep a stale badge.
     */
    private void updatePspBadge(ImageView iv, SearchProductBasicEntity.SearchProductEntity productEntity) {
        iv.setVisibility(productEntity.isPspProduct() ? View.VISIBLE : View.GONE);

    }
}
