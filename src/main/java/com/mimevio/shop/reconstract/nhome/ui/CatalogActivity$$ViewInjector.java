/*
 * Binds CatalogActivity's views and click handlers through ButterKnife. inject looks up each id in
 * the source, stores the message bubble and the search hint view in the target's fields, and
 * attaches debouncing click listeners that call goBackFinish and goToSearchPage. reset clears the
 * two view fields.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class CatalogActivity$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.ui.CatalogActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.bmv_catalog_message, "field 'catalog_BMV'");
        target.catalog_BMV = finder.castView(view, R.id.bmv_catalog_message, "field 'catalog_BMV'");
        view = finder.findRequiredView(source, R.id.tv_catalog_search, "field 'searchTip_TV'");
        target.searchTip_TV = finder.castView(view, R.id.tv_catalog_search, "field 'searchTip_TV'");
        view = finder.findRequiredView(source, R.id.iv_catalog_back, "method 'goBackFinish'");
        // The debouncing listener filters rapid repeated taps, so one burst of taps finishes the
        // page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goBackFinish();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_catalog_search_input, "method 'goToSearchPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.goToSearchPage();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.catalog_BMV = null;
        target.searchTip_TV = null;
    }
}
