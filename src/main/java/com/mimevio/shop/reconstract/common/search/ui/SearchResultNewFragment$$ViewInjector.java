/*
 * Binds the fragment's three injected views (grid, loading layout and sticky filter bar) from the
 * inflated layout by id, and clears them again. The fragment calls inject from onCreateView and
 * reset from onDestroyView through ButterKnife.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.mine.views.PullToRefreshGridViewWithFooterAndHeader;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SearchResultNewFragment$$ViewInjector<T extends com.mimevio.shop.reconstract.common.search.ui.SearchResultNewFragment> implements ButterKnife.Injector<T> {
	@Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // all three ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ptrgv_search_list, "field 'search_PTRGV'");
        target.search_PTRGV = finder.castView(view, R.id.ptrgv_search_list, "field 'search_PTRGV'");
        view = finder.findRequiredView(source, R.id.ymtll_search_result, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.ymtll_search_result, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.sfv_search_filter_view, "field 'stickyView'");
        target.stickyView = finder.castView(view, R.id.sfv_search_filter_view, "field 'stickyView'");
    }

    @Override
    public void reset(T target) {
        target.search_PTRGV = null;
        target.loadingLayout = null;
        target.stickyView = null;
    }
}
