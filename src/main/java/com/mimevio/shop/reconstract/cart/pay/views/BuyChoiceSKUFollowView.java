/*
 * Shows the seller's avatar, country flag and a follow button inside a padded RelativeLayout. The
 * layout is inflated into this view and bound by ButterKnife in init, so bindSeller can be called
 * right after construction.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 卖家关注自定义视图
 */
public class BuyChoiceSKUFollowView extends RelativeLayout {


    @BindView(R.id.follow_choiceSKU)
    FollowButton followChoiceSKU;

    @BindView(R.id.seller_logo)
    FrameCircleImageView seller_logo;

    @BindView(R.id.seller_country_flag)
    FrameCircleImageView seller_country_flag;
    private Context context;

    public BuyChoiceSKUFollowView(Context context) {
        super(context);
        init(context);
    }

    public BuyChoiceSKUFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.include_buy_choice_sku_follow_layout, this));
        setBackgroundColor(context.getResources().getColor(R.color.color_c2));
        // setPadding takes raw pixels, so this is 10 px on each side regardless of screen density.
        setPadding(10, 10, 10, 10);
    }


    public void bindSeller(SellerInfoEntity sellerInfo) {

        // The follow button gets the seller id and the current followed flag. The two images then
        // load through ImageLoadUtils from the avatar and flag fields.
        followChoiceSKU.setSellerInfo(sellerInfo.id, sellerInfo.followed);

        ImageLoadUtils.displayImage2(sellerInfo.avatar, seller_logo);
        ImageLoadUtils.displayImage2(sellerInfo.flag, seller_country_flag);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


}
