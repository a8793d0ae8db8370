/*
 * ButterKnife view binder for SearchNewActivity. inject looks up the back button, search input,
 * search button, pull-to-refresh list and loading layout by id, each of which must exist, and
 * casts each onto its field. reset sets all five fields back to null.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SearchNewActivity$$ViewInjector<T extends SearchNewActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in the source and cast to the field's declared type, so a layout with a
   * different widget under one of these ids fails here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'retrun_IV'");
    target.retrun_IV = finder.castView(view, R.id.iv_return, "field 'retrun_IV'");
    view = finder.findRequiredView(source, R.id.eet_search_input, "field 'searchInput_EET'");
    target.searchInput_EET = finder.castView(view, R.id.eet_search_input, "field 'searchInput_EET'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'search_TV'");
    target.search_TV = finder.castView(view, R.id.tv_search, "field 'search_TV'");
    view = finder.findRequiredView(source, R.id.ptrflv_search_list, "field 'list_PTRFLV'");
    target.list_PTRFLV = finder.castView(view, R.id.ptrflv_search_list, "field 'list_PTRFLV'");
    view = finder.findRequiredView(source, R.id.ymtll_search_new_activity, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.ymtll_search_new_activity, "field 'loadingLayout'");
  }

  @Override public void reset(T target) {
    target.retrun_IV = null;
    target.searchInput_EET = null;
    target.search_TV = null;
    target.list_PTRFLV = null;
    target.loadingLayout = null;
  }
}
