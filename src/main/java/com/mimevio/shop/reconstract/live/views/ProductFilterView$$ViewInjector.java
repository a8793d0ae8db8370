/*
 * Binds each of the eleven view fields of a ProductFilterView to the child view with the matching
 * resource id, and clears them again. inject looks up each id with findRequiredView and then uses
 * castView to convert the result to the field's declared type. reset sets every field that inject
 * filled back to null, so the target no longer holds those views.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class ProductFilterView$$ViewInjector<T extends com.mimevio.shop.reconstract.live.views.ProductFilterView> implements ButterKnife.Injector<T> {

  /**
   * Each lookup searches source, not target. A required id that is absent makes the finder fail,
   * and the quoted field description names the field in that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_brand, "field 'listBrand'");
    target.listBrand = finder.castView(view, R.id.list_brand, "field 'listBrand'");
    view = (View) finder.findRequiredView(source, R.id.civ_productlist_sticky_seller_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.civ_productlist_sticky_seller_logo, "field 'iv_logo'");
    view = (View) finder.findRequiredView(source, R.id.civ_productlist_sticky_seller_country_flag, "field 'iv_country_flag'");
    target.iv_country_flag = finder.castView(view, R.id.civ_productlist_sticky_seller_country_flag, "field 'iv_country_flag'");
    view = (View) finder.findRequiredView(source, R.id.fb_productlist_sticky_follow_seller, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.fb_productlist_sticky_follow_seller, "field 'followButton'");
    view = (View) finder.findRequiredView(source, R.id.vertical_line, "field 'verticalLine'");
    // verticalLine is declared as a plain View, so it needs no cast. The same holds for
    // dividerView below.
    target.verticalLine = view;
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.list_brand_top, "field 'listBrandTop'");
    target.listBrandTop = finder.castView(view, R.id.list_brand_top, "field 'listBrandTop'");
    view = (View) finder.findRequiredView(source, R.id.seller_info_layout, "field 'sellerInfoLayout'");
    target.sellerInfoLayout = finder.castView(view, R.id.seller_info_layout, "field 'sellerInfoLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_show_pop, "field 'ivShowPop'");
    target.ivShowPop = finder.castView(view, R.id.iv_show_pop, "field 'ivShowPop'");
    view = (View) finder.findRequiredView(source, R.id.show_pop_wrap, "field 'showPopWrap'");
    target.showPopWrap = finder.castView(view, R.id.show_pop_wrap, "field 'showPopWrap'");
    view = (View) finder.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dividerView = view;
  }

  /**
   * Nulls exactly the fields assigned in inject. Any field added to inject must also be cleared
   * here.
   */
  @Override public void reset(T target) {
    target.listBrand = null;
    target.iv_logo = null;
    target.iv_country_flag = null;
    target.followButton = null;
    target.verticalLine = null;
    target.tvHint = null;
    target.listBrandTop = null;
    target.sellerInfoLayout = null;
    target.ivShowPop = null;
    target.showPopWrap = null;
    target.dividerView = null;
  }
}
