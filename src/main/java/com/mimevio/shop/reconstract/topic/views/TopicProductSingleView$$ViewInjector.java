/*
 * Binds seven child views of a TopicProductSingleView to its annotated fields and clears them
 * again. ButterKnife.inject(this) in the view's initViews reaches inject. For each field, inject
 * finds a required view by resource id in source, casts it to the field's type and assigns it.
 * reset sets the same seven fields back to null. The two methods must cover the same fields, so
 * adding an @InjectView field means changing both.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.mimevio.shop.R;

public class TopicProductSingleView$$ViewInjector<T extends TopicProductSingleView> implements Injector<T> {

  /**
   * findRequiredView fails when an id is missing from source, so the layout must be inflated
   * before inject runs. The quoted field name in each call only labels that failure message. Each
   * lookup reuses the one local view variable, so the order of the seven pairs does not matter.
   */
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptiv_item_guess_product, "field 'topicProductTagImageView'");
    target.topicProductTagImageView = finder.castView(view, R.id.ptiv_item_guess_product, "field 'topicProductTagImageView'");
    view = finder.findRequiredView(source, R.id.tv_item_guess_product_describe, "field 'topicProductContent_TV'");
    target.topicProductContent_TV = finder.castView(view, R.id.tv_item_guess_product_describe, "field 'topicProductContent_TV'");
    view = finder.findRequiredView(source, R.id.fciv_item_guess_product_country_flag, "field 'topicCountryFlag'");
    target.topicCountryFlag = finder.castView(view, R.id.fciv_item_guess_product_country_flag, "field 'topicCountryFlag'");
    view = finder.findRequiredView(source, R.id.tv_item_guess_product_country_name, "field 'topicCountryName'");
    target.topicCountryName = finder.castView(view, R.id.tv_item_guess_product_country_name, "field 'topicCountryName'");
    view = finder.findRequiredView(source, R.id.tv_item_guess_product_price, "field 'topicProductPrice'");
    target.topicProductPrice = finder.castView(view, R.id.tv_item_guess_product_price, "field 'topicProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_home_main_guess_item_time, "field 'topicProductLeftTime'");
    target.topicProductLeftTime = finder.castView(view, R.id.tv_home_main_guess_item_time, "field 'topicProductLeftTime'");
    view = finder.findRequiredView(source, R.id.tv_item_topic_seller_name, "field 'topicProductSellerName'");
    target.topicProductSellerName = finder.castView(view, R.id.tv_item_topic_seller_name, "field 'topicProductSellerName'");
  }

  /**
   * Only the fields are cleared; the views stay attached to the layout. Any use of a field after
   * reset and before the next inject sees null.
   */
  @Override
  public void reset(T target) {
    target.topicProductTagImageView = null;
    target.topicProductContent_TV = null;
    target.topicCountryFlag = null;
    target.topicCountryName = null;
    target.topicProductPrice = null;
    target.topicProductLeftTime = null;
    target.topicProductSellerName = null;
  }
}
