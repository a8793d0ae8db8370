/*
 * Fills a ListView for a live-stream detail screen with seven kinds of rows, chosen per position
 * in getView: seller header, coupon strip, top products, sort bar, product card, video and an
 * empty placeholder. Each row's data comes from the inherited item list by position. liveDetail,
 * the list, the cart view and the filter listener are shared state set through the setters; they
 * are read during binding and again when clicks fire. Seller, top-product and product rows reuse
 * convertView and keep a holder in its tag. Many clicks open another screen or dialog and also
 * call a report method, and every report method logs only when liveDetail is set.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.manager.AskSellerLauncher;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.LiveVideoEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProductInLive;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.ui.LiveInfoActivity;
import com.mimevio.shop.reconstract.live.views.LiveDetailSortView;
import com.mimevio.shop.reconstract.live.views.LiveVideoView;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.live.views.ProductListCommentView;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductPropertyView;
import com.mimevio.shop.reconstract.live.views.ProductSKUInfoView;
import com.mimevio.shop.reconstract.live.views.ServiceDescDialogFragment;
import com.mimevio.shop.reconstract.live.views.TopProductView;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import it.sephiroth.android.library.widget.HListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setLiveDetail must be called before a seller or coupon row binds, because those paths
 * dereference liveDetail without a null check. The product and video rows tolerate a null
 * liveDetail.
 */
public class LiveDetailAdapter extends BaseListAdapter {

    /**
     * Public, and read by the click listeners when they fire rather than when they are attached,
     * so replacing it changes what later clicks report and open.
     */
    public LiveDetailEntity liveDetail;
    /**
     * Passed to every product card's operation view and comment list each time the card binds.
     */
    private ListView mListView;
    /**
     * Handed to each product's ProductOperationView as its cart anchor view on every bind.
     */
    private ShoppingCartView mShoppingCartView;
    /**
     * Holds the sort bar that getSortView created; it stays null until that row is first created.
     */
    public LiveDetailSortView mSortView;
    /**
     * Given to the sort bar only when the bar is created, so it must be set before the sort row
     * first appears. A later change does not reach a sort view that already exists.
     */
    private FilterClickListener mFilterClickListener;
    /**
     * Static, so each adapter instance overwrites it on construction. TopProductHolder reads it to
     * size its product tiles in pixels.
     */
    public static int screenWidth;

    public LiveDetailAdapter(Context context) {
        super(context);
        // Matches the seven cases 0 to 6 in getView's switch. Adding a row type needs both a
        // larger count and a new case.
        this.VIEW_TYPE_COUNT = 7;
        screenWidth = DensityUtils.getScreenWidth(mContext);
    }

    public void setLiveDetail(LiveDetailEntity liveDetail) {
        this.liveDetail = liveDetail;
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setCartView(ShoppingCartView cartView) {
        this.mShoppingCartView = cartView;
    }

    public void setFilterListener(FilterClickListener listener){
        this.mFilterClickListener = listener;
    }

    /**
     * Dispatches on getItemViewType, which the base adapter supplies. A type outside 0 to 6
     * matches no case, and convertView is returned unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        switch (getItemViewType(position)) {
            case 0:
                view = getSellerInfoView(position, view);
                break;
            case 1:
                view = getCouponView(position, view);
                break;
            case 2:
                view = getTopProductView(position, view);
                break;
            case 3:
                view = getSortView(position, view);
                break;
            case 4:
                view = getProductView(position, view);
                break;
            case 5:
                view = getVideoView(position, view);
                break;
            case 6:
                view = getEmptyView(position,view);
                break;
        }
        return view;
    }

    /**
     * Builds or reuses the seller header; a recycled view yields its holder from the tag that the
     * holder's constructor set. setData runs on every bind and all three listeners are replaced
     * each time. The listeners read the liveDetail field when they fire, not a value copied at
     * bind time.
     */
    private View getSellerInfoView(int position, View convertView) {
        final SellerInfoViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_seller_info_layout, null);
            viewHolder = new SellerInfoViewHolder(convertView);
        } else {
            viewHolder = (SellerInfoViewHolder) convertView.getTag();
        }

        viewHolder.setData(liveDetail);

        viewHolder.liveDesc_RL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportLiveIntroduceClick();
                Intent intent = new Intent(mContext, LiveInfoActivity.class);
                intent.putExtra("cur_live_data_item", liveDetail);
                intent.setClass(mContext, LiveInfoActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Logs the seller tap on ACTION_DOWN only and returns false. The touch is therefore not
        // consumed, and the avatar view still handles the event itself.
        viewHolder.sellerLogo_AMV.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    reportSellerClick(liveDetail);
                }
                return false;
            }
        });
        // The follow button reports its new followed state through TrackCallbacks, and that flag
        // chooses between the follow and no_follow values in the report.
        viewHolder.followSeller_FB.setYLoggerCallback(new TrackCallbacks() {
            @Override
            public void concernClicked(boolean followed) {
                reportFollowClick(liveDetail, followed);
            }
        });
        return convertView;
    }

    /**
     * The sort bar is set up only when convertView is null: the filters from the row data and the
     * filter listener are applied then. A recycled view is returned as it is.
     */
    private View getSortView(int position, View convertView) {
        if (convertView == null) {
            convertView = new LiveDetailSortView(this.mContext);
            mSortView = (LiveDetailSortView) convertView;
            List sortInfos = (List) mAdapterDataItemList.get(position).getData();
            mSortView.showSelectedFilters(sortInfos);
            mSortView.setFilterClickListener(mFilterClickListener);
        }
        return convertView;
    }

    /**
     * TopProductHolder does not tag its view, unlike the product and seller holders. The tag is
     * therefore set here right after inflation, and both paths read it back below.
     */
    private View getTopProductView(int position, View convertView) {
        List<RecommendProductInLive> productInLiveList = (List<RecommendProductInLive>) mAdapterDataItemList.get(position).getData();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_live_top_product, null);

            TopProductHolder holder = new TopProductHolder(convertView);
            convertView.setTag(holder);
        }

        TopProductHolder holder = (TopProductHolder) convertView.getTag();
        // Data is bound on every call, so a recycled row redraws for the current product list.
        holder.setData(productInLiveList);

        return convertView;
    }

    /**
     * The video entity, thumbnail and live info are applied on every bind, so a recycled video
     * row shows the current entity.
     */
    private View getVideoView(int position, View convertView){
        LiveVideoEntity videoEntity = (LiveVideoEntity) mAdapterDataItemList.get(position).getData();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_layout_live_detail_video, null);
        }
        // The player is looked up on each bind because this row keeps no holder.
        LiveVideoView jcVideoPlayerStandard = (LiveVideoView) convertView.findViewById(R.id.jcvp_live_detail);
        jcVideoPlayerStandard.setLiveVideoEntity(videoEntity);
        ImageLoadUtils.displayImage2(videoEntity.thumbUrl, jcVideoPlayerStandard.thumbImageView);
        if (null != liveDetail) {
            // Without sellerInfo an empty seller id is passed, the same fallback the report
            // methods use.
            jcVideoPlayerStandard.setLiveInfo(liveDetail.id, liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
        }
        return convertView;
    }

    /*
     * 主播优惠券
     */
    private View getCouponView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_out_coupon_layout, null);
        }
        HListView couponListView = (HListView) convertView.findViewById(R.id.list_live_coupon);
        // A new LiveCouponAdapter is built on every bind, using the live id, so liveDetail must
        // already be set when this row appears. The coupons themselves come from this row's data.
        LiveCouponAdapter couponAdapter = new LiveCouponAdapter(mContext, liveDetail.id);
        List coupons = (List) mAdapterDataItemList.get(position).getData();
        couponAdapter.setCoupons(coupons);
        couponListView.setAdapter(couponAdapter);
        return convertView;
    }

    /**
     * The holder tags itself in its constructor, so getTag recovers it for a recycled view.
     * position is final so the callbacks below can look up the row's moduleIndex when a click
     * happens rather than at bind time.
     */
    private View getProductView(final int position, View convertView) {
        final ProductDetailEntity productDataItem = (ProductDetailEntity) mAdapterDataItemList.get(position).getData();
        final ProductInListViewHolder holder;
        if (convertView != null){
            holder = (ProductInListViewHolder)convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.adapter_item_productlist_product, null);
            holder = new ProductInListViewHolder(convertView);
        }
        // Buy, comment, collect and share are reported; add-to-cart has an empty handler.
        bindProductItem(productDataItem, holder, new TrackCallbacks() {
            @Override
            public void onAddToCartClicked() {

            }

            @Override
            public void onBuyClicked() {
                reportBuyClick(productDataItem, mAdapterDataItemList.get(position).moduleIndex);
            }

            @Override
            public void onCommentClicked() {
                reportCommentClick(productDataItem, mAdapterDataItemList.get(position).moduleIndex);
            }

            @Override
            public void loveProductClicked(boolean isMySeller) {
                reportCollectClick(productDataItem, isMySeller);
            }

            @Override
            public void onShareClicked() {
                reportShareClick(productDataItem, mAdapterDataItemList.get(position).moduleIndex);
            }

        });
        // A tap on the card outside its own clickable children logs a live click, then opens
        // product detail for this product's id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportLiveClick(productDataItem, mAdapterDataItemList.get(position).moduleIndex);
                ProductActions.openProductDetail(mContext, productDataItem.id, true);
            }
        });
        return convertView;
    }

    /**
     * Writes every part of a product card from productDataItem. Most optional views are set to
     * visible or gone on both branches, so a recycled holder drops the previous product's state.
     * callbacks is forwarded to the operation view, which raises the buy, share, comment and
     * collect events.
     */
    private void bindProductItem(final ProductDetailEntity productDataItem, final ProductInListViewHolder holder, TrackCallbacks callbacks){
        holder.publishTime_TV.setText(TimeUtils.formatPublishTime(productDataItem.putawayTime));
        // A null small-picture list hides the grid. An empty list still shows the grid, with two
        // columns and no images.
        if (productDataItem.getSmallPicList() != null){
            holder.productPic_GV.setVisibility(View.VISIBLE);

            // Four pictures get a 2x2 grid. Any other count is clamped to 2 or 3 columns: 1 or 2
            // pictures give 2 columns, and 3 or 9 pictures give 3.
            if (productDataItem.getSmallPicList().size() == 4){
                holder.productPic_GV.setNumColumns(2);
            }
            else{
                holder.productPic_GV.setNumColumns(Math.min(3, Math.max(2, productDataItem.getSmallPicList().size())));
            }
            holder.mProductPicturesAdapter.setImageUrls(productDataItem.getSmallPicList());
            // The tapped grid position is used twice: as the gallery's start index into the
            // original-size picture list, and as the module_index of the image-click report.
            holder.productPic_GV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    reportProductImageClick(position, productDataItem);
                    GalleryShowFragment.newInstance(new GalleryShowFragment.GalleryBuilder()
                            .setPicUrls(productDataItem.getOriginalPicList()).setIndex(position))
                            .showFromContext(mContext);
                }
            });
        } else {
            holder.productPic_GV.setVisibility(View.GONE);
        }

        holder.productDesc_HCTV.setMaxLines(4);
        int tariffType = productDataItem.tariffType;
        // tariffType is passed through unchanged, and isPspProduct becomes 2 when true or 0 when
        // false as the second label argument.
        holder.productDesc_HCTV.bindContent(tariffType,productDataItem.isPspProduct?2:0, productDataItem.title);

        //假一罚十
        if (GlobalConfigManager.isCompensationEnabled()) {
            // The promise badge is shown only while the global compensation setting is on, with a
            // fixed icon and label.
            holder.promise_PPV.setIconText(R.drawable.ic_prod_promise, "假一赔十");
            holder.promise_PPV.setVisibility(View.VISIBLE);
        }else{
            holder.promise_PPV.setVisibility(View.GONE);
        }

        //物流类型
        if (productDataItem.deliveryType > 0 || productDataItem.refundType > 0 || productDataItem.isNoReasonReturn) {
            // The service row appears when any one of delivery type, refund type or no-reason
            // return is set. For example, deliveryType 0 with refundType 2 still shows the row,
            // and both type views receive their values.
            holder.transType_V.setVisibility(View.VISIBLE);
            holder.transType_PPTV.setDeliveryType(productDataItem.deliveryType);
            holder.refundsType_RTV.setRefundType(productDataItem.refundType);
            if(productDataItem.isNoReasonReturn){ // 7天无理由退货
                holder.noReasonReturn_PPV.setVisibility(View.VISIBLE);
                holder.noReasonReturn_PPV.setIconText(R.drawable.ic_seven_refund_36_36,
                        productDataItem.isNoReasonReturn ? "支持7天无理由退货" : "不支持7天无理由退货");
            }else{
                holder.noReasonReturn_PPV.setVisibility(View.GONE);
            }
            // The dialog receives all three service values plus a fixed 0. It is shown only when
            // mContext is an Activity, but the Umeng event below is sent either way, under a
            // separate event name when isReplay is set.
            holder.transType_V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ServiceDescDialogFragment.ServiceTypeEntity entity = new ServiceDescDialogFragment.ServiceTypeEntity(productDataItem.deliveryType, productDataItem.refundType, productDataItem.isNoReasonReturn,0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ServiceType", entity);

                    ServiceDescDialogFragment dialogFragment = ServiceDescDialogFragment.newInstance(bundle);
                    if (mContext instanceof Activity) {
                        dialogFragment.show((Activity) mContext);
                    }
                    //友盟统计
                    if (productDataItem.isReplay) {
                        UmengEventUtil.onEvent(view.getContext(), "b_btn_logistics_f_rp_l_d_click");
                    } else {
                        UmengEventUtil.onEvent(view.getContext(), "b_btn_logistics_f_l_d_click");
                    }
                }
            });
        }else{
            holder.transType_V.setVisibility(View.GONE);
        }


        // The login prompt is shown only to a logged-out user viewing a product flagged
        // loginShowPrice, and tapping it opens login. It stays hidden for logged-in users and for
        // products without the flag.
        if (AccountController.getInstance().isLoggedIn() || !productDataItem.loginShowPrice){
            holder.loginShowVipPrice_TV.setVisibility(View.GONE);
        }else{
            holder.loginShowVipPrice_TV.setVisibility(View.VISIBLE);
            holder.loginShowVipPrice_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountController.getInstance().gotoLogin(mContext, false);
                }
            });
        }

        // The price text is set only when interval is non-empty. Otherwise the price and the
        // struck-through price are cleared.
        if(productDataItem.price.interval != null && !productDataItem.price.interval.isEmpty()) {
            // 设置价钱
            if (productDataItem.price.interval.size() > 1 && !productDataItem.price.interval.get(0).equals(productDataItem.price.interval.get(1))) {
                // Two different bounds are formatted through money_interval; for example, interval
                // [10, 20] gives a range. A single entry, or equal bounds such as [10, 10], goes
                // to the else branch, which shows money_icon followed by the first value. price
                // itself must not be null, since it is dereferenced before any check.
                holder.productPrice_TV.setText(String.format(mContext.getResources().getString(R.string.money_interval), productDataItem.price.interval.get(0), productDataItem.price.interval.get(1)));
            } else {
                holder.productPrice_TV.setText(mContext.getResources().getText(R.string.money_icon) + productDataItem.price.interval.get(0));
            }


            // 设置划线价格
            if (productDataItem.price.original != null && !productDataItem.price.original.isEmpty()) {
                // This compares the first and last entries of both lists. Equal ranges hide the
                // struck-through price.
                if (productDataItem.price.original.get(0).equals(productDataItem.price.interval.get(0)) && productDataItem.price.original.get(productDataItem.price.original.size() - 1).equals(productDataItem.price.interval.get(productDataItem.price.interval.size() - 1))){
                    // For example, interval [10, 20] with original [10, 20] hides the
                    // struck-through price. Original [30, 30] against that interval shows
                    // money_icon followed by 30, and original [25, 40] shows a 25-to-40 range.
                    holder.originPrice_RL.setVisibility(View.GONE);
                }else{
                    holder.originPrice_RL.setVisibility(View.VISIBLE);
                    if (productDataItem.price.original.size() > 1 && !productDataItem.price.original.get(0).equals(productDataItem.price.original.get(1))) {
                        holder.originPrice_TV.setText(String.format(mContext.getResources().getString(R.string.money_interval), productDataItem.price.original.get(0), productDataItem.price.original.get(1)));
                    } else {
                        holder.originPrice_TV.setText(mContext.getResources().getText(R.string.money_icon) + productDataItem.price.original.get(0));
                    }
                }
            } else {
                holder.originPrice_RL.setVisibility(View.GONE);
            }
        } else {
            holder.productPrice_TV.setText("");
            holder.originPrice_RL.setVisibility(View.GONE);
        }

        // The price type is applied on every path, including when no price text is shown.
        holder.productType_IV.setPriceType(productDataItem.price.type);

        if (TextUtils.isEmpty(productDataItem.stockDesc)) {
            holder.productStockTip_TV.setVisibility(View.GONE);
        } else {
            holder.productStockTip_TV.setVisibility(View.VISIBLE);
            holder.productStockTip_TV.setText(productDataItem.stockDesc);

        }

        // Values 1 and 3 share one label and values 2 and 4 share another; the empty cases fall
        // through to the label that follows them.
        if (productDataItem.promotionType > 0) {
            holder.productPromotion_TV.setVisibility(View.VISIBLE);
            switch (productDataItem.promotionType) {
                case 1:
                    ;
                case 3:
                    holder.productPromotion_TV.setText("满减");
                    break;
                case 2:
                    ;
                case 4:
                    holder.productPromotion_TV.setText("满折");
                    break;
            }
        } else {
            holder.productPromotion_TV.setVisibility(View.GONE);
        }

        holder.productInfo_PSV.setSKUInfoData(productDataItem.skus);

        // Without liveDetail, the operation view receives a new empty SellerInfoEntity instead of
        // null.
        if (liveDetail != null){
            holder.productOperation_POV.bindProduct(productDataItem, liveDetail.sellerInfo, false);
        }else{
            SellerInfoEntity defaultSeller = new SellerInfoEntity();
            holder.productOperation_POV.bindProduct(productDataItem, defaultSeller, false);
        }
        // The list and cart view are whatever setListView and setCartView last stored at bind
        // time.
        holder.productOperation_POV.setBackgroundView(mListView);
        holder.productOperation_POV.setCartAnchorView(mShoppingCartView);
        holder.productOperation_POV.setYLoggerCallback(callbacks);

        // This listener is attached even when the show-more link is hidden below. On click it
        // opens the ask-seller screen only when both liveDetail and its sellerInfo exist, and it
        // passes the comment total.
        holder.productComment_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != liveDetail && null != liveDetail.sellerInfo) {
                    String sellerName = liveDetail.sellerInfo.name;
                    AskSellerLauncher.getInstance(mContext).startAskSeller(productDataItem.id, liveDetail.sellerInfo.id, sellerName, productDataItem.comments.total, 1, false);
                }
            }
        });

        // With at least one comment the comment block is shown, and the show-more link appears
        // only above three: total 5 shows it and total 3 hides it. A null comments object, or a
        // total of 0, hides all three comment views.
        if (productDataItem.comments != null && productDataItem.comments.total > 0) {
            holder.commentLayout_V.setVisibility(View.VISIBLE);
            if(productDataItem.comments.total > 3){
                holder.productComment_LL.setVisibility(View.VISIBLE);
            }else{
                holder.productComment_LL.setVisibility(View.GONE);
            }

            holder.productCommentNum_TV.setText(String.valueOf(productDataItem.comments.total));
            holder.productListComment_PLCV.setVisibility(View.VISIBLE);
            holder.productListComment_PLCV.setObjectId(productDataItem.id);
            // The seller name stays empty when liveDetail or its sellerInfo is missing.
            String sellerName = "";
            if(null!= liveDetail && null != liveDetail.sellerInfo){
                sellerName = liveDetail.sellerInfo.name;
            }
            holder.productListComment_PLCV.bindComments(productDataItem.comments.list, sellerName, CommentObjectType.PRODUCT, mListView);
        } else {
            holder.commentLayout_V.setVisibility(View.GONE);
            holder.productComment_LL.setVisibility(View.GONE);
            holder.productListComment_PLCV.setVisibility(View.GONE);

        }
    }

    /**
     * Placeholder row with no data to bind. Its layout is inflated once and then reused as it is.
     */
    private View getEmptyView(int position, View convertView) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_layout_live_prod_empty, null);
        }
        return convertView;
    }

    /**
     * Holds the top-product row's views and lays them out for one, two, or three or more
     * recommended products.
     */
    class TopProductHolder{
        @BindView(R.id.left_view)
        TopProductView leftView;
        @BindView(R.id.right_top_view)
        TopProductView rightTopView;
        @BindView(R.id.right_bottom_view)
        TopProductView rightBottomView;
        @BindView(R.id.hctv_productdetail_desc)
        LabelHeaderTextView headerTextView;
        @BindView(R.id.pptv_productdetail_Delivery_Type)
        DeliverTypeView pptvProductdetailDeliveryType;
        @BindView(R.id.rtv_productdetail_refunds_Type)
        RefundsTypeView rtvProductdetailRefundsType;
        @BindView(R.id.ll_productdetail_delivery)
        LinearLayout llProductdetailDelivery;
        @BindView(R.id.tv_price_type)
        PriceTypeTextView tvPriceType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.layout_desc)
        RelativeLayout layoutDesc;


        TopProductHolder(View topProductView){
            ButterKnife.bind(this,topProductView);
        }

        /**
         * Sizes come from the static screenWidth, so an adapter must have been constructed first.
         * An empty list leaves the row as it was. One product gets a half-width square tile with a
         * half-width description panel beside it; for example, on a 1080 px screen each is 540 by
         * 540.
         */
        public void setData(List<RecommendProductInLive> products){

            switch (products.size()){
                case 0:
                    break;
                case 1:
                    rightTopView.setVisibility(View.GONE);
                    rightBottomView.setVisibility(View.GONE);
                    layoutDesc.setVisibility(View.VISIBLE);
                    leftView.setVisibility(View.VISIBLE);

                    leftView.getLayoutParams().height = screenWidth/2;
                    leftView.getLayoutParams().width = screenWidth/2;

                    layoutDesc.getLayoutParams().height = screenWidth/2;
                    layoutDesc.getLayoutParams().width = screenWidth/2;

                    // The lone tile hides its price because initDesc puts the price into the
                    // description panel beside it.
                    leftView.hidePrice();
                    leftView.bind(products.get(0),1);

                    initDesc(products.get(0));

                    break;
                case 2:
                    // Two tiles share the width left after three 8dp gaps. For example, on a 1080
                    // px screen where dip2px(24) is 72, each tile is (1080 - 72) / 2 = 504 px
                    // square.
                    int itemWidthNoMargin = (screenWidth - DensityUtils.dip2px(8*3))/2;
                    leftView.setVisibility(View.VISIBLE);
                    rightTopView.setVisibility(View.VISIBLE);
                    leftView.getLayoutParams().height = itemWidthNoMargin;
                    leftView.getLayoutParams().width = itemWidthNoMargin;

                    rightTopView.getLayoutParams().height = itemWidthNoMargin;
                    rightTopView.getLayoutParams().width = itemWidthNoMargin;

                    leftView.bind(products.get(0),1);
                    rightTopView.bind(products.get(1),2);
                    rightBottomView.setVisibility(View.GONE);
                    layoutDesc.setVisibility(View.GONE);
                    break;
                // Three or more products: only the first three are shown. The left tile is two
                // thirds of the screen and the two right tiles one third; for example, 1080 px
                // with dip2px(8) = 24 and dip2px(4) = 12 gives a left tile 696 wide and 720 high,
                // and right tiles 360 wide and 348 high.
                default:
                    leftView.setVisibility(View.VISIBLE);
                    rightTopView.setVisibility(View.VISIBLE);
                    rightBottomView.setVisibility(View.VISIBLE);
                    leftView.getLayoutParams().height = screenWidth*2/3;
                    leftView.getLayoutParams().width = screenWidth*2/3 - DensityUtils.dip2px(8);

                    rightTopView.getLayoutParams().height = screenWidth/3 - DensityUtils.dip2px(4);
                    rightTopView.getLayoutParams().width = screenWidth/3;

                    rightBottomView.getLayoutParams().height = screenWidth/3 - DensityUtils.dip2px(4);
                    rightBottomView.getLayoutParams().width = screenWidth/3;

                    // Only the two small right-hand tiles get their icons scaled to 0.8.
                    rightTopView.setIconScale(0.8f);
                    rightBottomView.setIconScale(0.8f);

                    layoutDesc.setVisibility(View.GONE);
                    leftView.bind(products.get(0),1);
                    rightTopView.bind(products.get(1),2);
                    rightBottomView.bind(products.get(2),3);
                    break;
            }
        }

        /**
         * Fills the description panel used in the single-product layout. The product's price
         * interval must hold at least one entry, since its first value becomes the price text.
         * Tapping the panel opens that product's detail screen.
         */
        private void initDesc(final RecommendProductInLive productDataItem){
            layoutDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductActions.openProductDetail(v.getContext(), productDataItem.id, true);
                }
            });
            pptvProductdetailDeliveryType.setDeliveryType(productDataItem.deliveryType);
            rtvProductdetailRefundsType.setRefundType(productDataItem.refundType);
            headerTextView.setMaxLines(3);
            headerTextView.setContentWithLabel(productDataItem.tariffType,productDataItem.description);
            tvPrice.setText(layoutDesc.getContext().getString(
                    R.string.money_icon)+productDataItem.price.interval.get(0));
            tvPriceType.setPriceType(productDataItem.price.type);

        }
    }


    /**
     * Static holder for product cards. It binds its fields, tags itemView with itself and sets up
     * the picture grid, so a recycled row needs no further setup.
     */
    public static class ProductInListViewHolder {
        @BindView(R.id.tv_live_detail_product_publishtime)
        TextView publishTime_TV;
        @BindView(R.id.fgv_live_detail_product_pics)
        FixedGridView productPic_GV;
        @BindView(R.id.hctv_live_detail_product_desc)
        LabelHeaderTextView productDesc_HCTV;
        @BindView(R.id.tv_live_detail_product_login_show_saleprice)
        TextView loginShowVipPrice_TV;
        @BindView(R.id.ll_live_detail_product_delivery)
        View transType_V;
        @BindView(R.id.pptv_live_detail_product_promise)
        ProductPropertyView promise_PPV;
        @BindView(R.id.pptv_live_detail_product_delivery_type)
        DeliverTypeView transType_PPTV;
        @BindView(R.id.ppv_live_detail_noreason_return)
        ProductPropertyView noReasonReturn_PPV;
        @BindView(R.id.rtv_live_detail_product_refunds_type)
        RefundsTypeView refundsType_RTV;
        @BindView(R.id.psv_live_detail_product_infos)
        ProductSKUInfoView productInfo_PSV;
        @BindView(R.id.tv_live_detail_product_price)
        TextView productPrice_TV;
        @BindView(R.id.tv_live_detail_product_price_type)
        PriceTypeTextView productType_IV;
        @BindView(R.id.tv_live_detail_product_stock_num)
        TextView productStockTip_TV;
        @BindView(R.id.tv_live_detail_product_promotion)
        TextView productPromotion_TV;
        @BindView(R.id.ll_live_detail_origin_price)
        View originPrice_RL;
        @BindView(R.id.tv_live_detail_origin_price)
        TextView originPrice_TV;
        @BindView(R.id.pov_live_detail_product_operation)
        ProductOperationView productOperation_POV;
        @BindView(R.id.ll_live_detail_product_comment)
        View commentLayout_V;
        @BindView(R.id.ll_live_detail_product_showmore_comment)
        View productComment_LL;
        @BindView(R.id.tv_live_detail_product_comments_num)
        TextView productCommentNum_TV;
        @BindView(R.id.plcv_live_detail_product_comments)
        ProductListCommentView productListComment_PLCV;
        @BindView(R.id.divider)
        View divider;

        /**
         * Created once per holder and kept on the grid; bindProductItem only swaps its image URLs.
         */
        ImageGridAdapter mProductPicturesAdapter;

        public ProductInListViewHolder(View itemView){
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);

            // setFlags replaces the paint's whole flag set. For the login prompt, anti-aliasing is
            // therefore enabled after the underline flag is set; for the struck-through original
            // price, it is included in the mask itself.
            loginShowVipPrice_TV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            loginShowVipPrice_TV.getPaint().setAntiAlias(true);

            originPrice_TV.getPaint().setAntiAlias(true);
            originPrice_TV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            mProductPicturesAdapter = new ImageGridAdapter(itemView.getContext());
            productPic_GV.setAdapter(mProductPicturesAdapter);
        }
    }


    /**
     * Static holder for the seller header. Its constructor tags itemView with the holder, which
     * getSellerInfoView relies on for recycled views.
     */
    public static class SellerInfoViewHolder {
        @BindView(R.id.rl_header_seller_info)
        RelativeLayout sellerInfo_RL;//店铺、直播间信息 块
        @BindView(R.id.amv_live_detail_sellerinfo_avatar)
        AvatarMedalView sellerLogo_AMV;
        @BindView(R.id.tv_header_seller_name)
        TextView sellerName_TV;
        @BindView(R.id.gslv_seller_info_level)
        GlobalSellerLevelView sellerSelvel_GSLV;//店铺级别
        @BindView(R.id.gslv_seller_info_country)
        GlobalCountryFlagView sellerCountryFlag_GCFV;//国家
        @BindView(R.id.gslv_seller_info_fans_num)
        GlobalCountryFlagView sellerFans_GCFV;//粉丝
        @BindView(R.id.fb_header_follow_seller)
        FollowButton followSeller_FB;//关注
        @BindView(R.id.iv_header_activity_logo)
        ImageView sellerActivityLogo_IV;
        @BindView(R.id.ll_header_seller_followers_live_address)
        View sellerLiveAddress_V;//直播间信息
        @BindView(R.id.tv_item_header_seller_live_shop_address)
        TextView sellerLiveAddress_TV;//直播间地址
        @BindView(R.id.tv_live_detail_desc)
        TextView liveDesc_TV;
        @BindView(R.id.rl_live_detail_live_description)
        RelativeLayout liveDesc_RL;

        public SellerInfoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        /**
         * liveDetail must be non-null, since sellerInfo is read from it at once. When sellerInfo
         * is null nothing is written, so the header keeps its earlier content. The DSR level is
         * updated only when both sellerDSR and its DSRPoint exist.
         */
        public void setData(LiveDetailEntity liveDetail) {
            final SellerInfoEntity sellerInfo = liveDetail.sellerInfo;
            if (sellerInfo != null) {
                sellerName_TV.setText(sellerInfo.name);
                sellerLogo_AMV.setAvatarAndMedal(sellerInfo.avatar, sellerInfo.level);
                if(null != sellerInfo.sellerDSR && null != sellerInfo.sellerDSR.DSRPoint){
                    sellerSelvel_GSLV.updateLevel(sellerInfo.level, sellerInfo.sellerDSR.DSRPoint.point,sellerInfo.sellerDSR.DSRPoint.type);
                }
                sellerCountryFlag_GCFV.setCountryInfo(sellerInfo.country, sellerInfo.flag);
                // The fan count is formatted into a fixed label and shown through the country-flag
                // view with a fixed drawable URI.
                sellerFans_GCFV.setCountryInfo(String.format("粉丝%s", sellerInfo.fansNumDesc), "drawable://2130838863");
                followSeller_FB.setSellerInfo(sellerInfo.id, sellerInfo.followed);
                if(liveDetail.activityInLive != null && !TextUtils.isEmpty(liveDetail.activityInLive.icon)){
                    sellerActivityLogo_IV.setVisibility(View.VISIBLE);
                    ImageLoadUtils.displayImage2(liveDetail.activityInLive.icon, sellerActivityLogo_IV);
                }else{
                    // The logo is hidden when there is no icon.
                    sellerActivityLogo_IV.setVisibility(View.GONE);
                }
                if (sellerInfo != null && sellerInfo.live != null) {
                    sellerLiveAddress_TV.setText(sellerInfo.live.shopAddress);
                }
                liveDesc_TV.setText(liveDetail.description);
                // The click opens the seller's home page using the sellerInfo captured at this
                // bind.
                sellerInfo_RL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebNavigator.getInstance().openSellerHome(v.getContext(),sellerInfo.id,sellerInfo.name);
                    }
                });
            }
        }
    }

    /**
     * The report methods share one pattern: nothing is logged without liveDetail, a missing
     * sellerInfo gives an empty seller id, and each call both logs the event and prints it under
     * this class name.
     */
    private void reportSellerClick(LiveDetailEntity liveDetail) {
        if (liveDetail != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action_param", "target:seller");
            params.put("liveid", liveDetail.id);
            // Like the product report methods, this falls back to an empty string without
            // sellerInfo.
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("",params,"seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * isMySeller is the new state from the follow button callback: true is reported as follow,
     * false as no_follow.
     */
    private void reportFollowClick(LiveDetailEntity liveDetail, boolean isMySeller){
        if (liveDetail != null) {
            HashMap<String, String> params = new HashMap<>();
            if (isMySeller){
                params.put("action_param", "target:follow");
            }else{
                params.put("action_param", "target:no_follow");
            }
            params.put("liveid", liveDetail.id);
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("",params,"seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * Reads the liveDetail field directly. It logs under the live_introduce element and sends no
     * action_param.
     */
    private void reportLiveIntroduceClick() {
        if (liveDetail != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("liveid", liveDetail.id);
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("live_introduce",params,"seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);

        }
    }

    /**
     * Logs nothing when the product has no small pictures. Here module_index is the tapped image's
     * grid position, not the row's moduleIndex.
     */
    private void reportProductImageClick(int position, ProductDetailEntity productDetailEntity){
        if (productDetailEntity != null && productDetailEntity.getSmallPicList() != null && !productDetailEntity.getSmallPicList().isEmpty() && liveDetail != null) {
            Map<String, String> params = new HashMap<>();
            params.put("action_param", "target:product_image");
            params.put("liveid", liveDetail.id);
            params.put("sproductid", productDetailEntity.id);
            params.put("module_index", String.valueOf(position));
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }

    }

    /**
     * index is the row's moduleIndex, looked up when the comment button is clicked.
     */
    private void reportCommentClick(ProductDetailEntity productDetailEntity, int index) {
        if(productDetailEntity != null && liveDetail != null){
            Map<String, String> params = new HashMap<>();
            params.put("action_param", "target:comment");
            params.put("liveid", liveDetail.id);
            params.put("sproductid",productDetailEntity.id);
            params.put("module_index", String.valueOf(index));
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * Sends the same parameters as the buy and comment reports, but through logShare instead of
     * logClick.
     */
    private void reportShareClick(ProductDetailEntity productDetailEntity, int index) {
        if(productDetailEntity != null && liveDetail != null){
            Map<String, String> params = new HashMap<>();
            params.put("action_param", "target:share");
            params.put("liveid", liveDetail.id);
            params.put("sproductid",productDetailEntity.id);
            params.put("module_index", String.valueOf(index));
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logShare("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    private void reportBuyClick(ProductDetailEntity productDetailEntity, int index) {
        if(productDetailEntity != null && liveDetail != null){
            Map<String, String> params = new HashMap<>();
            params.put("action_param", "target:buy");
            params.put("liveid", liveDetail.id);
            params.put("sproductid",productDetailEntity.id);
            params.put("module_index", String.valueOf(index));
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * Logged for a tap on the card itself, just before the product detail screen opens.
     */
    private void reportLiveClick(ProductDetailEntity productDetailEntity, int index) {
        if(productDetailEntity != null && liveDetail != null){
            Map<String, String> params = new HashMap<>();
            params.put("action_param", "target:live");
            params.put("liveid", liveDetail.id);
            params.put("sproductid",productDetailEntity.id);
            params.put("module_index", String.valueOf(index));
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * isCollect comes from the isMySeller argument of loveProductClicked. Unlike the other product
     * reports, this one sends no module_index.
     */
    private void reportCollectClick(ProductDetailEntity productDetailEntity, boolean isCollect) {
        if(productDetailEntity != null && liveDetail != null){
            Map<String, String> params = new HashMap<>();
            if(isCollect){
                params.put("action_param", "target:collect");
            }else{
                params.put("action_param", "target:nocollect");
            }
            params.put("liveid", liveDetail.id);
            params.put("sproductid", productDetailEntity.id);
            params.put("sellerid", liveDetail.sellerInfo != null ? liveDetail.sellerInfo.id : "");
            EventLogger.logClick("product_list",params, "seller_live");
            EventLogger.printEvent(this.getClass().getName(),params);
        }
    }

    /**
     * Callback handed to the sort bar through setFilterListener; the adapter only stores it and
     * forwards it when the sort row is created.
     */
    public interface FilterClickListener{
        void filterClicked(int classifyId);
    }
}
