/*
 * Binds the product grid of CatalogDetailFragment from the inflated view and clears that field on
 * reset; a missing grid id makes injection fail.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class CatalogDetailFragment$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.ui.CatalogDetailFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_catalog_detail, "field 'catalogDetail_GV'");
        target.catalogDetail_GV = finder.castView(view, R.id.gv_catalog_detail, "field 'catalogDetail_GV'");
    }

    @Override
    public void reset(T target) {
        target.catalogDetail_GV = null;
    }
}
