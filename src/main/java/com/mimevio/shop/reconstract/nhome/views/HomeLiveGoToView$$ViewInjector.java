/*
 * Assigns the single text field of HomeLiveGoToView after a required lookup and cast by resource
 * id. reset sets that field to null again.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeLiveGoToView$$ViewInjector<T extends HomeLiveGoToView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_home_live_view_goto, "field 'tvGoTo'");
        target.tvGoTo = finder.castView(view, R.id.tv_home_live_view_goto, "field 'tvGoTo'");
    }

    @Override public void reset(T target) {
        target.tvGoTo = null;
    }
}
