/*
 * Connects a SearchProductItemView to its layout. The constructor finds each required view by id
 * in source and assigns it to the target's field with the expected widget type. It then routes
 * debounced clicks on the content area to target.clicEvent. unbind clears every field and the
 * listener, and it can run only once per binding.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

public class SearchProductItemView_ViewBinding<T extends SearchProductItemView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the content area.
   */
  private View contentView;

  /**
   * Runs on the UI thread. Any id missing from source, or bound to a view of a different class,
   * makes the lookup throw, so the layout and the field types must match.
   */
  @UiThread
  public SearchProductItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image_PTIV = Utils.findRequiredViewAsType(source, R.id.ptiv_search_item_product, "field 'image_PTIV'", ProductTagImageView.class);
    target.desc_LHTV = Utils.findRequiredViewAsType(source, R.id.lhtv_search_item_product_describe, "field 'desc_LHTV'", LabelHeaderTextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_product_item_price, "field 'price_TV'", TextView.class);
    target.llSearchProductPriceTime = Utils.findRequiredViewAsType(source, R.id.ll_search_product_price_time, "field 'llSearchProductPriceTime'", RelativeLayout.class);
    target.countryFlag_FCIV = Utils.findRequiredViewAsType(source, R.id.fciv_search_product_item_country_flag, "field 'countryFlag_FCIV'", FrameCircleImageView.class);
    target.countryName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_item_product_country_name, "field 'countryName_TV'", TextView.class);
    target.llSearchProductItemCountry = Utils.findRequiredViewAsType(source, R.id.ll_search_product_item_country, "field 'llSearchProductItemCountry'", LinearLayout.class);
    target.DSRScore_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_product_item_seller_DSRScore, "field 'DSRScore_TV'", TextView.class);
    target.DSRLevel_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_product_item_seller_DSRLevel, "field 'DSRLevel_TV'", TextView.class);
    target.stockTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_product_stock_tip, "field 'stockTips_TV'", TextView.class);
    // One lookup serves both the content_LL field and the click binding, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.ll_search_item_product_content, "field 'content_LL' and method 'clicEvent'");
    target.content_LL = Utils.castView(view, R.id.ll_search_item_product_content, "field 'content_LL'", LinearLayout.class);
    contentView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches clicEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicEvent();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared, so a second unbind throws here instead of dereferencing
    // the null contentView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_PTIV = null;
    target.desc_LHTV = null;
    target.price_TV = null;
    target.llSearchProductPriceTime = null;
    target.countryFlag_FCIV = null;
    target.countryName_TV = null;
    target.llSearchProductItemCountry = null;
    target.DSRScore_TV = null;
    target.DSRLevel_TV = null;
    target.stockTips_TV = null;
    target.content_LL = null;

    // The listener is removed first, so the view no longer calls into the target once the binding
    // is released.
    contentView.setOnClickListener(null);
    contentView = null;

    this.target = null;
  }
}
