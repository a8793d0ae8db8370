/*
 * Builds the rows of a product detail list. getView reads each row's type from the base adapter,
 * takes that row's payload from mAdapterDataItemList, and casts it to the kind that type expects.
 * Row kinds are pictures, info, comments, notes, seller, related live, recommendation title and
 * products, topics, brand and a protection banner. setmProductDetailEntity must be called before
 * comment, note or seller rows are built, because their views read its id, sellerId and
 * sellerInfo. The info view built last is kept so that updateProductInfoView can push promotion
 * data into it later.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.config.UrlConfig;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductRelativeBrandEntity;
import com.mimevio.shop.reconstract.live.model.ProductTopicEntity;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProductEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.ProductCommentViewNew;
import com.mimevio.shop.reconstract.live.views.ProductInfoViewNew;
import com.mimevio.shop.reconstract.live.views.ProductNoteViewNew;
import com.mimevio.shop.reconstract.live.views.ProductPicViewPager;
import com.mimevio.shop.reconstract.live.views.ProductRelativeBrandView;
import com.mimevio.shop.reconstract.live.views.ProductSellerInfoView;
import com.mimevio.shop.reconstract.live.views.ProductTopicView;
import com.mimevio.shop.reconstract.live.views.RecommendProductView;
import com.mimevio.shop.reconstract.live.views.RelativeLiveView;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.List;

/**
 * 商品详情Adapter
 */
public class ProductDetailAdapterNew extends YMTBaseAdapter {

    /**
     * View type ids run from 0 to 10. getView switches on them to pick the row builder.
     */
    public static final int VIEW_TYPE_PRODUCT_PICS_VP = 0;
    public static final int VIEW_TYPE_PRODUCT_INFO = 1;
    public static final int VIEW_TYPE_PRODUCT_COMMENT = 2;

    public static final int VIEW_TYPE_PRODUCT_NOTE = 3;

    public static final int VIEW_TYPE_PRODUCT_SELLER_INFO = 4;//商家信息

    public static final int VIEW_TYPE_PRODUCT_RELATIVE_LIVE = 5;//相关直播

    public static final int VIEW_TYPE_RECOMMEND_PRODUCT = 6; //为您推荐商品

    public static final int VIEW_TYPE_RECOMMEND_PRODUCT_TITLE = 7;//为您推荐商品抬头

    public static final int VIEW_TYPE_PRODUCT_RELATIVE_TOPIC = 8;//商品内容

    public static final int VIEW_TYPE_PRODUCT_BRAND = 9;//品牌介绍

    public static final int VIEW_TYPE_PRODUCT_YMT_BAOZHENG = 10;//全球消费保障

    /**
     * Product-wide data, read only when comment, note and seller rows are first built; if it is
     * null then, those builders throw a NullPointerException.
     */
    private ProductDetailEntity mProductDetailEntity;//商品详情实体

    /**
     * The info view built last, or null until the first info row is built; updateProductInfoView
     * writes to it.
     */
    private ProductInfoViewNew productInfoView;

    public ProductDetailAdapterNew(Context context) {
        super(context);
        // VIEW_TYPE_COUNT is inherited from the base adapter and is set to 11 to match the type
        // constants 0 through 10 above.
        VIEW_TYPE_COUNT = 11;
    }

    /**
     * Only stores the entity and does not refresh the list; it takes effect in the next getView
     * calls that build comment, note or seller rows.
     */
    public void setmProductDetailEntity(ProductDetailEntity mProductDetailEntity) {
        this.mProductDetailEntity = mProductDetailEntity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The type comes from the base adapter. An unknown type falls to the default branch, which
        // returns an empty TextView.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PRODUCT_PICS_VP:
                view = getViewPagerPics(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_INFO:
                view = getProductInfoVew(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_COMMENT:
                view = getProductCommentVew(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_NOTE:
                view = getProductNoteVew(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_SELLER_INFO://商家信息
                view = getSellerInfoView(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_RELATIVE_LIVE://相关直播
                view = getRelativeLiveView(position, convertView);
                break;
            case VIEW_TYPE_RECOMMEND_PRODUCT://为您推荐
                view = getRecommendProductView(position, convertView);
                break;
            case VIEW_TYPE_RECOMMEND_PRODUCT_TITLE://为您推荐头部
                view = getRecommendTitleView(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_RELATIVE_TOPIC:
                view = getProductTopicView(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_BRAND:
                view = getProductBrandView(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT_YMT_BAOZHENG:
                view = getBaozhengView(convertView);
                break;
            default:
                view = new TextView(mContext);
                break;
        }
        return view;
    }

    private View getViewPagerPics(int position, View convertView) {
        // Unchecked cast: a picture row's payload must be a List<String>. Pictures are bound only
        // when the pager is created, so a recycled pager keeps its earlier pictures.
        List<String> productPics = (List<String>) mAdapterDataItemList.get(position).getData();
        if (convertView == null) {
            ProductPicViewPager productVP = new ProductPicViewPager(mContext);
            productVP.bindPicData(productPics);
            convertView = productVP;
        }
        return convertView;
    }

    private View getProductInfoVew(int position, View convertView) {
        // The info payload is the whole ProductDetailEntity, and it is bound again on every call,
        // recycled views included.
        ProductDetailEntity productDataItem = (ProductDetailEntity) mAdapterDataItemList.get(position).getData();
        if (convertView == null) {
            // Kept in the field so that promotion updates can reach the info view after the list
            // has been built.
            productInfoView = new ProductInfoViewNew(mContext);
            convertView = productInfoView;
        }
        ((ProductInfoViewNew) convertView).bindInfoData(productDataItem);
        return convertView;
    }

    private View getProductCommentVew(int position, View convertView) {
        if (convertView == null) {
            // Comment data is bound only when the view is created. The product id is passed twice,
            // and the seller name falls back to "" when sellerInfo is null.
            ProductDetailEntity.CommentsInProduct commentData = (ProductDetailEntity.CommentsInProduct) mAdapterDataItemList.get(position).getData();
            convertView = new ProductCommentViewNew(mContext);
            ((ProductCommentViewNew) convertView).bindCommentData(commentData, mProductDetailEntity.id, mProductDetailEntity.id, mProductDetailEntity.sellerInfo == null ?
                    "" : mProductDetailEntity.sellerInfo.name
            );
        }
        return convertView;
    }

    private View getProductNoteVew(int position, View convertView) {
        if (convertView == null) {
            // Note views get the product id and seller id from mProductDetailEntity, not from the
            // row payload.
            ProductDetailEntity.NotesInProduct noteData = (ProductDetailEntity.NotesInProduct) mAdapterDataItemList.get(position).getData();
            convertView = new ProductNoteViewNew(mContext);
            ((ProductNoteViewNew) convertView).bindNoteData(noteData, mProductDetailEntity.id, mProductDetailEntity.sellerId);
        }
        return convertView;
    }

    private View getSellerInfoView(int position, View convertView) {
        if (convertView == null) {
            // Besides the payload, the seller view gets the product id from mProductDetailEntity.
            SellerInfoEntity sellerData = (SellerInfoEntity) mAdapterDataItemList.get(position).getData();
            convertView = new ProductSellerInfoView(mContext);
            ((ProductSellerInfoView) convertView).bindSellerInfoView(sellerData, mProductDetailEntity.id);
        }
        return convertView;
    }

    private View getRecommendTitleView(int position, View convertView) {
        // The title row is a fixed layout with no data, so a recycled view is returned as it is.
        return convertView == null ? mInflater.inflate(R.layout.adapter_recommend_product_title, null) : convertView;
    }

    private View getRecommendProductView(int position, View convertView) {
        RecommendProductView guessView;
        if (convertView == null) {
            guessView = new RecommendProductView(mContext);
            convertView = guessView;
            // The view is its own tag, so the else branch gets the same RecommendProductView back
            // through getTag.
            convertView.setTag(convertView);
        } else {
            guessView = (RecommendProductView) convertView.getTag();
        }

        // Unlike most rows, the recommendation list is bound again on every call, and the
        // "product" point setting is applied each time too.
        List<RecommendProductEntity> products = (List<RecommendProductEntity>) mAdapterDataItemList.get(position).getData();
        guessView.bindGuessLikeData(products);
        guessView.setIsUseProductRelativeNativePoint("product");
        return convertView;
    }

    private View getRelativeLiveView(int position, View convertView) {
        if (convertView == null) {
            // The related-live payload is a LiveHotProducts, bound only when the view is created.
            LiveHotProducts relativeLiveEntity = (LiveHotProducts) mAdapterDataItemList.get(position).getData();
            convertView = new RelativeLiveView(mContext);
            ((RelativeLiveView) convertView).bindRelativeLiveData(relativeLiveEntity);
        }
        return convertView;
    }

    private View getProductTopicView(int position, View convertView) {
        ProductTopicEntity relativeTopicEntity = (ProductTopicEntity) mAdapterDataItemList.get(position).getData();
        ProductTopicView productTopicView;
        if (convertView == null) {
            // The topic row wraps a ProductTopicView in a layout. The inner view is cached as the
            // tag so that recycled rows skip findViewById for it.
            convertView = mInflater.inflate(R.layout.item_prod_detail_topic, null);
            productTopicView = (ProductTopicView) convertView.findViewById(R.id.ptv_product_relative_topic);
            convertView.setTag(productTopicView);
        } else {
            productTopicView = (ProductTopicView) convertView.getTag();
        }

        // Provider header and divider appear only on the first topic row (position 0), and the
        // bottom divider is hidden on the last one. These are set on every call, so a recycled
        // row shows the visibility of its new position.
        if (mAdapterDataItemList.get(position).position == 0) {
            convertView.findViewById(R.id.ll_product_topic_provider).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.v_product_topic_provider_divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.v_product_topic_provider_divider).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_product_topic_provider).setVisibility(View.GONE);
        }

        // The test uses the item's own position marker, not the adapter position, so the last
        // topic in the group is known from the data.
        if (mAdapterDataItemList.get(position).position == YMTAdapterDataItem.POSITION_END) {
            convertView.findViewById(R.id.v_product_topic_bottom_divider).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.v_product_topic_bottom_divider).setVisibility(View.VISIBLE);
        }
        productTopicView.bindTopicData(relativeTopicEntity);
        return convertView;
    }

    private View getProductBrandView(int position, View convertView) {
        if (convertView == null) {
            // Brand data is bound only when the view is created.
            ProductRelativeBrandEntity relativeBrandEntity = (ProductRelativeBrandEntity) mAdapterDataItemList.get(position).getData();
            convertView = new ProductRelativeBrandView(mContext);
            ((ProductRelativeBrandView) convertView).bindBrandInfoData(relativeBrandEntity);
        }
        return convertView;
    }

    private View getBaozhengView(View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_layout_product_detail_ymt_baozheng, null);
            // The listener is attached once, when the view is created. A tap logs the protection
            // event and then opens UrlConfig.consumerProtectionUrl in a web page titled "全球消费保障".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmentEventUtil.onEvent(mContext, "b_btn_protection_f_rp_p_d_click");
                    WebPageLoader.getInstance().openWebPage(mContext, UrlConfig.consumerProtectionUrl, "全球消费保障");
                }
            });
        }
        return convertView;
    }

    //更新简介中的优惠区域UI
    public void updateProductInfoView(PromotionEntity promotionEntity) {
        // Returns without doing anything when there is no promotion or no info view has been built
        // yet, so a promotion that arrives before the info row exists is dropped.
        if (promotionEntity == null || productInfoView == null) {
            return;
        } else {
            productInfoView.updatePromotionView(promotionEntity);
        }
    }


}
