/*
 * Binds a LogisticsViewHolder's four fields to the child views of one inflated logistics row, and
 * clears them again on unbind. The constructor looks up each id in source and casts the view to
 * the field's type. ButterKnife's findRequiredViewAsType throws if a view is missing, so the row
 * layout must contain all four ids. unbind nulls the fields and the stored target, so a binding
 * can be released only once.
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

public class SearchFilterView$SearchFilterAdapter$LogisticsViewHolder_ViewBinding<T extends SearchFilterView.SearchFilterAdapter.LogisticsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilterView$SearchFilterAdapter$LogisticsViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_filter_popup_window_item_logistics_content, "field 'whole_RL'", RelativeLayout.class);
    target.logisticsName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_filter_popup_window_logistics_name, "field 'logisticsName_TV'", TextView.class);
    target.official_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_popup_window_logistics_official, "field 'official_IV'", ImageView.class);
    target.selected_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_filter_popup_window_logistics_selected, "field 'selected_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whole_RL = null;
    target.logisticsName_TV = null;
    target.official_IV = null;
    target.selected_IV = null;

    this.target = null;
  }
}
