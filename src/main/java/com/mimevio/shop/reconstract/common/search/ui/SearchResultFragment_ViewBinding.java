/*
 * Binds five views of a SearchResultFragment into the fragment's fields by resource id and clears
 * them on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind nulls those fields and the held target, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is missing or its view has another
   * type, so the layout must contain all five.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.search_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_search_list, "field 'search_PTRLV'", PullToRefreshListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_search_result, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.stickyView = Utils.findRequiredViewAsType(source, R.id.sfv_search_filter_view, "field 'stickyView'", SearchFilterView.class);
    target.searchSortView = Utils.findRequiredViewAsType(source, R.id.ssv_search_filter_view, "field 'searchSortView'", SearchSortView.class);
    target.goTopImageView = Utils.findRequiredViewAsType(source, R.id.gtiv_special_search, "field 'goTopImageView'", GoTopImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_PTRLV = null;
    target.loadingLayout = null;
    target.stickyView = null;
    target.searchSortView = null;
    target.goTopImageView = null;

    this.target = null;
  }
}
