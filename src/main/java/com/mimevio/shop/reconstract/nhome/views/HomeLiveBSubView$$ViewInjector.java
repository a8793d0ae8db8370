/*
 * Looks up the two live single views of HomeLiveBSubView by resource id, casts them to the field
 * type and assigns them. reset clears both fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeLiveBSubView$$ViewInjector<T extends HomeLiveBSubView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and fails with the quoted description if the id is absent.
        view = finder.findRequiredView(source, R.id.hlsv_sub_one_b, "field 'subOne'");
        target.subOne = finder.castView(view, R.id.hlsv_sub_one_b, "field 'subOne'");
        view = finder.findRequiredView(source, R.id.hlsv_sub_two_b, "field 'subTwo'");
        target.subTwo = finder.castView(view, R.id.hlsv_sub_two_b, "field 'subTwo'");
    }

    @Override public void reset(T target) {
        target.subOne = null;
        target.subTwo = null;
    }
}
