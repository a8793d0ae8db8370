/*
 * Connects the nine fields of HomeBossLiveSingleView to children of its inflated layout: the
 * background picture, seller logo, name and country, countdown, follower and stock counts, the
 * tags text and the layout that holds it. inject looks each id up in source, casts the view to the
 * field's type and stores it on target; reset clears all nine fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossLiveSingleView$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.views.HomeBossLiveSingleView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the layout must contain every one of these ids. Each view must
   * also match its field's type, for example a FrameCircleImageView for the seller logo and a
   * RelativeLayout for the tags box.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asiv_home_recommend_live_bg, "field 'bossLiveBg'");
    target.bossLiveBg = finder.castView(view, R.id.asiv_home_recommend_live_bg, "field 'bossLiveBg'");
    view = finder.findRequiredView(source, R.id.fciv_home_recommend_live_seller_logo, "field 'bossLiveSellerLogo'");
    target.bossLiveSellerLogo = finder.castView(view, R.id.fciv_home_recommend_live_seller_logo, "field 'bossLiveSellerLogo'");
    view = finder.findRequiredView(source, R.id.tv_home_recommend_live_seller_name, "field 'bossLiveSellerName'");
    target.bossLiveSellerName = finder.castView(view, R.id.tv_home_recommend_live_seller_name, "field 'bossLiveSellerName'");
    view = finder.findRequiredView(source, R.id.tv_home_recommend_live_seller_country, "field 'bossLiveSellerCountry'");
    target.bossLiveSellerCountry = finder.castView(view, R.id.tv_home_recommend_live_seller_country, "field 'bossLiveSellerCountry'");
    view = finder.findRequiredView(source, R.id.tv_home_recommend_live_counttime, "field 'bossLiveCountdown'");
    target.bossLiveCountdown = finder.castView(view, R.id.tv_home_recommend_live_counttime, "field 'bossLiveCountdown'");
    view = finder.findRequiredView(source, R.id.tv_home_recommend_live_follower_num, "field 'bossLiveFollowers'");
    target.bossLiveFollowers = finder.castView(view, R.id.tv_home_recommend_live_follower_num, "field 'bossLiveFollowers'");
    view = finder.findRequiredView(source, R.id.tv_home_boss_live_stock, "field 'bossLiveStocks'");
    target.bossLiveStocks = finder.castView(view, R.id.tv_home_boss_live_stock, "field 'bossLiveStocks'");
    view = finder.findRequiredView(source, R.id.tv_home_boss_live_tags, "field 'bossLiveTags'");
    target.bossLiveTags = finder.castView(view, R.id.tv_home_boss_live_tags, "field 'bossLiveTags'");
    // The tags text and its container are bound as separate fields, so the live card can show or
    // hide both together.
    view = finder.findRequiredView(source, R.id.rl_home_boss_live_tags_layout, "field 'tagsLayout'");
    target.tagsLayout = finder.castView(view, R.id.rl_home_boss_live_tags_layout, "field 'tagsLayout'");
  }

  /**
   * After reset, the card's bindViewData and onNoData must not run until inject is called again,
   * as both read these fields.
   */
  @Override public void reset(T target) {
    target.bossLiveBg = null;
    target.bossLiveSellerLogo = null;
    target.bossLiveSellerName = null;
    target.bossLiveSellerCountry = null;
    target.bossLiveCountdown = null;
    target.bossLiveFollowers = null;
    target.bossLiveStocks = null;
    target.bossLiveTags = null;
    target.tagsLayout = null;
  }
}
