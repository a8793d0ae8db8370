/*
 * Fills a seller card shown under a selected product: name, avatar with medal, level, country, fan
 * count, follow button, live coupons and the seller's DSR scores. initViews inflates the layout
 * and binds the view fields. bindSeller then copies a SellerInfoEntity into those views and stores
 * it in sellerInfo. It also installs the follow callback and a card click handler that opens the
 * seller home and logs the click. setPointText and setPointBackground style each score by its
 * type, and the two private log methods send the Umeng and EventLogger events.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.live.adapter.LiveCouponAdapter;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import it.sephiroth.android.library.widget.HListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 选中商品下方的卖家信息。
 */
public class ProductSellerInfoView extends YMTLinearLayout {

    /**
     * Latest seller passed to bindSeller; the card's click listener reads this field when the
     * click happens, not the argument it was built with.
     */
    private SellerInfoEntity sellerInfo;
    /**
     * These fields stay null until ButterKnife.bind in initViews assigns them, so bindSeller must
     * only be called after initViews has run.
     */
    @BindView(R.id.tv_product_provider)
    TextView provider_TV;
    @BindView(R.id.amv_prod_detail_sellerinfo_avatar)
    AvatarMedalView sellerLogo_AMV;
    @BindView(R.id.tv_product_seller_name)
    TextView sellerName_TV;
    @BindView(R.id.gslv_product_seller_info_level)
    GlobalSellerLevelView sellerSelvel_GSLV;
    @BindView(R.id.gslv_product_seller_info_country)
    GlobalCountryFlagView sellerCountryFlag_GCFV;
    /**
     * Reuses the country-flag view to show the fan count next to a fixed drawable instead of a
     * country.
     */
    @BindView(R.id.gslv_product_seller_info_fans_num)
    GlobalCountryFlagView sellerFans_GCFV;
    @BindView(R.id.fb_product_follow_seller)
    FollowButton sellerInProduct_FB;
    @BindView(R.id.list_seller_live_coupons)
    HListView sellerLiveCoupons_HLV;

    @BindView(R.id.tv_seller_prods_num)
    TextView sellerPodNum_TV;


    /**
     * Gets the composite score's description and a type-dependent background through
     * setPointBackground, while the four score views get only text and colour.
     */
    @BindView(R.id.tv_seller_composite_tip)
    TextView compositePointTip_TV;
    @BindView(R.id.tv_seller_composite_point)
    TextView compositePoint_TV;
    @BindView(R.id.tv_seller_delivery_point)
    TextView deliveryPoint_TV;
    @BindView(R.id.tv_seller_service_point)
    TextView servicePoint_TV;
    @BindView(R.id.tv_seller_rating_point)
    TextView customerPoint_TV;

    public ProductSellerInfoView(Context context) {
        super(context);
    }

    public ProductSellerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating into this view must come before ButterKnife.bind, which looks the ids up among
        // the inflated children.
        contentView = inflate(mContext, R.layout.product_seller_info, this);
        ButterKnife.bind(this);
    }

    /**
     * A null sellerInfo returns without touching anything, so the card keeps showing the previous
     * seller. productId may be null: the seller-click log is then skipped, but the follow log
     * still records it as null.
     */
    public void bindSeller(final SellerInfoEntity sellerInfo, final String productId) {
        if (sellerInfo != null) {
            this.sellerInfo = sellerInfo;

            sellerName_TV.setText(this.sellerInfo.name);
            sellerLogo_AMV.setAvatarAndMedal(sellerInfo.avatar, sellerInfo.level);


            // The level view is only updated when both DSR objects exist; otherwise it keeps its
            // earlier state.
            if(sellerInfo.sellerDSR != null && sellerInfo.sellerDSR.DSRPoint != null) {
                // The placeholder "--" becomes an empty string for the level view only; e.g. point
                // "--" with type 2 sends "" here, while setPointText below still shows "--" in
                // compositePoint_TV.
                String point = "--".equals(sellerInfo.sellerDSR.DSRPoint.point) ? "" : sellerInfo.sellerDSR.DSRPoint.point;
                sellerSelvel_GSLV.updateLevel(sellerInfo.level, point, sellerInfo.sellerDSR.DSRPoint.type);
            }


            sellerCountryFlag_GCFV.setCountryInfo(sellerInfo.country, sellerInfo.flag);
            // A null fansNumDesc is formatted by %s as the text null.
            sellerFans_GCFV.setCountryInfo(String.format("粉丝%s", sellerInfo.fansNumDesc), "drawable://2130838863");
            sellerInProduct_FB.setSellerInfo(this.sellerInfo.id, this.sellerInfo.followed);

            //关注
            setFollowCallback(this.sellerInfo.id, productId);

            // Each bind replaces the card's click listener; it sends the Umeng event first, then
            // navigates to the seller home, then logs the click.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(mContext, "b_btn_seller_f_p_d_click");
                    WebNavigator.getInstance().openSellerHome(getContext(),
                            ProductSellerInfoView.this.sellerInfo.id,
                            ProductSellerInfoView.this.sellerInfo.name);
                    if (productId != null && ProductSellerInfoView.this.sellerInfo != null) {
                        logSellerClick(productId, ProductSellerInfoView.this.sellerInfo.id);
                    }

                }
            });


            //直播优惠
            if ((sellerInfo.coupons != null && sellerInfo.coupons.size() > 0)) {
                // The coupon strip is shown only for a non-empty list, with a new adapter on every
                // bind; without a live entry the adapter gets an empty live id.
                sellerLiveCoupons_HLV.setVisibility(VISIBLE);
                LiveCouponAdapter couponAdapter = new LiveCouponAdapter(mContext, sellerInfo.live != null ? sellerInfo.live.id : "");
                couponAdapter.setCoupons(sellerInfo.coupons);
                sellerLiveCoupons_HLV.setAdapter(couponAdapter);
            } else {
                sellerLiveCoupons_HLV.setVisibility(GONE);
            }

            // Without DSR data the product count and all four score views keep whatever they
            // showed before.
            if (this.sellerInfo.sellerDSR != null) {
                sellerPodNum_TV.setText(String.valueOf(this.sellerInfo.prodsNum));

                if (this.sellerInfo.sellerDSR.DSRPoint != null) {
                    setPointText(compositePoint_TV, this.sellerInfo.sellerDSR.DSRPoint.type, this.sellerInfo.sellerDSR.DSRPoint.point);
                    setPointBackground(compositePointTip_TV, this.sellerInfo.sellerDSR.DSRPoint.type, this.sellerInfo.sellerDSR.DSRPoint.getDesc());
                }


                if (this.sellerInfo.sellerDSR.deliveryPoint != null) {
                    setPointText(deliveryPoint_TV, this.sellerInfo.sellerDSR.deliveryPoint.type, this.sellerInfo.sellerDSR.deliveryPoint.point);
                }

                if (this.sellerInfo.sellerDSR.servicePoint != null) {
                    setPointText(servicePoint_TV, this.sellerInfo.sellerDSR.servicePoint.type, this.sellerInfo.sellerDSR.servicePoint.point);
                }

                if (this.sellerInfo.sellerDSR.ratingPoint != null) {
                    setPointText(customerPoint_TV, this.sellerInfo.sellerDSR.ratingPoint.type, this.sellerInfo.sellerDSR.ratingPoint.point);
                }
            }
        }
    }

    /**
     * Colours the score by type, 1 with color_c9 and 2 or 3 with color_c5; any other type leaves
     * the current colour, so a reused view can keep the last one. The text is set in every case,
     * e.g. type 3 with "4.8" gives "4.8" in color_c5.
     */
    public void setPointText(TextView pointText, int pointType, String point) {
        switch (pointType) {
            case 1:
                pointText.setTextColor(getResources().getColor(R.color.color_c9));
                break;
            case 2:
            case 3:
                pointText.setTextColor(getResources().getColor(R.color.color_c5));
                break;
            default:
                break;
        }
        pointText.setText(point);
    }

    /**
     * Picks the background by type the way setPointText picks the colour, but always sets the text
     * colour to color_c12 whatever the type; here point is the description from getDesc, not the
     * score.
     */
    public void setPointBackground(TextView pointText, int pointType, String point) {
        switch (pointType) {
            case 1:
                pointText.setBackgroundResource(R.drawable.red_seller_point_bg);
                break;
            case 2:
            case 3:
                pointText.setBackgroundResource(R.drawable.gray_seller_point_bg);
                break;
            default:
                break;
        }
        pointText.setTextColor(getResources().getColor(R.color.color_c12));
        pointText.setText(point);
    }

    /**
     * Does nothing while the button field is still null, that is before binding; the callback
     * passes on the state the button reports.
     */
    public void setFollowCallback(final String sellerId, final String productId) {
        if (sellerInProduct_FB != null) {
            sellerInProduct_FB.setYLoggerCallback(new TrackCallbacks() {
                @Override
                public void concernClicked(boolean state) {
                    logFollowClick(state, productId, sellerId);
                }
            });
        }
    }


    /**
     * A true state logs the follow event ids and false the no-follow ones; each call sends one
     * Umeng event and one EventLogger click under "product" with the seller and product ids.
     */
    private void logFollowClick(boolean state, String productId, String sellerId) {
        String umengId = "";
        if (state) {
            umengId = "b_btn_follow_seller_f_p_d_click";
        } else {
            umengId = "b_btn_no_follow_seller_f_p_d_click";
        }
        UmengEventUtil.onEvent(mContext, umengId);

        Map<String, String> data = new HashMap<>();
        if (state) {
            data.put("action_param", "target:follow");
        } else {
            data.put("action_param", "target:no_follow");
        }
        data.put("sproductid", productId);
        data.put("sellerid", sellerId);
        EventLogger.logClick("", data, "product");
    }

    /**
     * Same payload keys as logFollowClick, with target:seller as the action.
     */
    private void logSellerClick(String productId, String sellerId) {
        Map<String, String> data = new HashMap<>();
        data.put("action_param", "target:seller");
        data.put("sproductid", productId);
        data.put("sellerid", sellerId);
        EventLogger.logClick("", data, "product");
    }
}
