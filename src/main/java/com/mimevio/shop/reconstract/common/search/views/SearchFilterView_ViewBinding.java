/*
 * Binds the six header views of SearchFilterView by id from the inflated layout: the two tappable
 * country and logistics bars, their labels and their arrow icons. It clears them again on unbind.
 * setupClickListeners, highlightArrow and resetArrowColors all use these fields, so binding must
 * finish before any of them run. A missing id makes the constructor throw. unbind sets each field
 * to null and drops target, so calling it twice throws.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchFilterView_ViewBinding<T extends SearchFilterView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilterView_ViewBinding(T target, View source) {
    this.target = target;

    target.country_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_filter_country, "field 'country_LL'", LinearLayout.class);
    target.logistics_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_filter_logistics, "field 'logistics_LL'", LinearLayout.class);
    target.logisticsName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_logistics, "field 'logisticsName_TV'", TextView.class);
    target.countryName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_country, "field 'countryName_TV'", TextView.class);
    target.countryArrow_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_arrow_country, "field 'countryArrow_IV'", ImageView.class);
    target.logisticsArrow_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_arrow_logistics, "field 'logisticsArrow_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.country_LL = null;
    target.logistics_LL = null;
    target.logisticsName_TV = null;
    target.countryName_TV = null;
    target.countryArrow_IV = null;
    target.logisticsArrow_IV = null;

    this.target = null;
  }
}
