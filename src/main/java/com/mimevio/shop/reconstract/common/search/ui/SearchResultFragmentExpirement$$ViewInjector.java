/*
 * ButterKnife view binder for SearchResultFragmentExpirement. inject finds the required result
 * list, loading layout and filter view by id and casts each onto its field, and reset nulls all
 * three.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SearchResultFragmentExpirement$$ViewInjector<T extends SearchResultFragmentExpirement> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_search_list, "field 'search_PTRLV'");
    target.search_PTRLV = finder.castView(view, R.id.ptrlv_search_list, "field 'search_PTRLV'");
    view = finder.findRequiredView(source, R.id.ymtll_search_result, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.ymtll_search_result, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.sfv_search_filter_view, "field 'stickyView'");
    target.stickyView = finder.castView(view, R.id.sfv_search_filter_view, "field 'stickyView'");
  }

  /**
   * Clears the three references so the fragment no longer holds the views of the bound layout.
   */
  @Override public void reset(T target) {
    target.search_PTRLV = null;
    target.loadingLayout = null;
    target.stickyView = null;
  }
}
