/*
 * Binds the header's tv_hot_banner_goto_special view to goToSpecial through a debounced click
 * listener; reset is empty because no fields are assigned.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class LiveHotBannerView$$ViewInjector<T extends LiveHotBannerView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout lacks this view; the description string is only used in that error
        // message.
        view = (View) finder.findRequiredView(source, R.id.tv_hot_banner_goto_special, "method 'goToSpecial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToSpecial();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
