/*
 * Binds a SellerCountryViewHolder's four fields to the views of one inflated country row, and
 * clears them on unbind. Each lookup goes by id in source and casts to the field's type. If a view
 * is absent, it fails with an exception that names the field, so the row layout must contain every
 * id. After unbind the target reference is dropped and the holder keeps no views.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchFilterView$SearchFilterAdapter$SellerCountryViewHolder_ViewBinding<T extends SearchFilterView.SearchFilterAdapter.SellerCountryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilterView$SearchFilterAdapter$SellerCountryViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_filter_popup_window_item_country_content, "field 'whole_RL'", RelativeLayout.class);
    target.countryFlag_IV = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_popup_window_country_flag, "field 'countryFlag_IV'", ImageView.class);
    target.countryName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_popup_window_country_name, "field 'countryName_TV'", TextView.class);
    target.selected_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_popup_window_country_selected, "field 'selected_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call leaves target null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whole_RL = null;
    target.countryFlag_IV = null;
    target.countryName_TV = null;
    target.selected_IV = null;

    this.target = null;
  }
}
