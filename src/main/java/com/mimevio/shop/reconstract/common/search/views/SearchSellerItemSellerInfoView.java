/*
 * Custom LinearLayout that shows a seller's header in search results: avatar, tag icon, name,
 * level, country flag and country name, follower count and a follow button. initViews inflates the
 * layout into this view and then injects the annotated fields. The generated
 * SearchSellerItemSellerInfoView$$ViewInjector fills those fields by id.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.widgets.LevelView;

/**
 * 卖家基本信息视图
 */

public class SearchSellerItemSellerInfoView extends YMTLinearLayout {
    /**
     * These fields stay package-private because the generated injector in this package assigns
     * them directly. Each id must exist in layout_search_seller_info_view, or injection fails.
     */
    @InjectView(R.id.civ_search_seller_item_header_header_seller_logo)
    FrameCircleImageView sellerAvatar_CIV;
    @InjectView(R.id.civ_search_seller_item_header_seller_tag)
    ImageView sellerTag_Iv;
    @InjectView(R.id.tv_search_seller_item_header_seller_name)
    TextView sellerName_TV;
    @InjectView(R.id.tv_header_seller_level)
    LevelView sellerLever_LV;
    @InjectView(R.id.civ_search_seller_item_header_seller_live_country_flag)
    FrameCircleImageView countryFlag_FCIV;
    @InjectView(R.id.tv_search_seller_item_header_seller_live_country)
    TextView sellerCountryName_TV;
    @InjectView(R.id.tv_search_seller_item_header_seller_followers_num)
    TextView fansNum_TV;
    @InjectView(R.id.fb_search_seller_item_header_follow_seller)
    FollowButton followBtn_FB;

    public SearchSellerItemSellerInfoView(Context context) {
        super(context);
    }

    public SearchSellerItemSellerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Passing this as the root attaches the inflated layout to this view. That has to happen
        // before ButterKnife.inject(this), so the ids can be found in its hierarchy.
        contentView = inflate(mContext, R.layout.layout_search_seller_info_view, this);
        ButterKnife.inject(this);
    }

    public void setData() {
    }
}
