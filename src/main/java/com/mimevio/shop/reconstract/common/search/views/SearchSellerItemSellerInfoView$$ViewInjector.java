/*
 * Binds the eight view fields of SearchSellerItemSellerInfoView to their layout views through
 * ButterKnife and clears them again. inject looks each id up in source with findRequiredView,
 * which fails when the id is absent. It then casts the view to the field's declared type with
 * castView. The quoted field name serves only in those error messages. reset sets the same eight
 * fields back to null.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.view.View;

import com.mimevio.shop.R;

/**
 * The T bound lets inject assign the target's package-private fields directly, which is why this
 * class sits in the same package as the view.
 */
public class SearchSellerItemSellerInfoView$$ViewInjector<T extends com.mimevio.shop.reconstract.common.search.views.SearchSellerItemSellerInfoView> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines finds one id and then casts it. The ids must match the @InjectView
        // annotations on the target, and a view of the wrong type fails at the cast.
        view = finder.findRequiredView(source, R.id.civ_search_seller_item_header_header_seller_logo, "field 'sellerAvatar_CIV'");
        target.sellerAvatar_CIV = finder.castView(view, R.id.civ_search_seller_item_header_header_seller_logo, "field 'sellerAvatar_CIV'");
        view = finder.findRequiredView(source, R.id.civ_search_seller_item_header_seller_tag, "field 'sellerTag_Iv'");
        target.sellerTag_Iv = finder.castView(view, R.id.civ_search_seller_item_header_seller_tag, "field 'sellerTag_Iv'");
        view = finder.findRequiredView(source, R.id.tv_search_seller_item_header_seller_name, "field 'sellerName_TV'");
        target.sellerName_TV = finder.castView(view, R.id.tv_search_seller_item_header_seller_name, "field 'sellerName_TV'");
        view = finder.findRequiredView(source, R.id.tv_header_seller_level, "field 'sellerLever_LV'");
        target.sellerLever_LV = finder.castView(view, R.id.tv_header_seller_level, "field 'sellerLever_LV'");
        view = finder.findRequiredView(source, R.id.civ_search_seller_item_header_seller_live_country_flag, "field 'countryFlag_FCIV'");
        target.countryFlag_FCIV = finder.castView(view, R.id.civ_search_seller_item_header_seller_live_country_flag, "field 'countryFlag_FCIV'");
        view = finder.findRequiredView(source, R.id.tv_search_seller_item_header_seller_live_country, "field 'sellerCountryName_TV'");
        target.sellerCountryName_TV = finder.castView(view, R.id.tv_search_seller_item_header_seller_live_country, "field 'sellerCountryName_TV'");
        view = finder.findRequiredView(source, R.id.tv_search_seller_item_header_seller_followers_num, "field 'fansNum_TV'");
        target.fansNum_TV = finder.castView(view, R.id.tv_search_seller_item_header_seller_followers_num, "field 'fansNum_TV'");
        view = finder.findRequiredView(source, R.id.fb_search_seller_item_header_follow_seller, "field 'followBtn_FB'");
        target.followBtn_FB = finder.castView(view, R.id.fb_search_seller_item_header_follow_seller, "field 'followBtn_FB'");
    }

    @Override
    public void reset(T target) {
        // Drops every reference set by inject, so the target stops pointing at the previously
        // bound views.
        target.sellerAvatar_CIV = null;
        target.sellerTag_Iv = null;
        target.sellerName_TV = null;
        target.sellerLever_LV = null;
        target.countryFlag_FCIV = null;
        target.sellerCountryName_TV = null;
        target.fansNum_TV = null;
        target.followBtn_FB = null;
    }
}
