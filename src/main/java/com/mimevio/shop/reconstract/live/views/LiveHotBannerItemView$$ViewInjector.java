/*
 * Binds LiveHotBannerItemView's banner image and description text by resource id, each cast to its
 * field's type. reset nulls both fields, and nothing else is wired.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

// Generated code from Butter Knife. Do not modify!
public class LiveHotBannerItemView$$ViewInjector<T extends LiveHotBannerItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout lacking either id makes inject fail instead of leaving a
    // field null.
    view = (View) finder.findRequiredView(source, R.id.iv_item_live_hot_banner, "field 'hotBanner_IV'");
    target.hotBanner_IV = (AutoScaleImageView) finder.castView(view, R.id.iv_item_live_hot_banner, "field 'hotBanner_IV'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_live_hot_banner_desc, "field 'hotBannerContent_TV'");
    target.hotBannerContent_TV = (TextView) finder.castView(view, R.id.tv_item_live_hot_banner_desc, "field 'hotBannerContent_TV'");
  }

  @Override public void reset(T target) {
    target.hotBanner_IV = null;
    target.hotBannerContent_TV = null;
  }
}
