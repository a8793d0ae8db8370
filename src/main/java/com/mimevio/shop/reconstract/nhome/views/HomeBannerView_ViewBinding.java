/*
 * Fills HomeBannerView's two annotated fields when ButterKnife.bind(this) runs in initViews, and
 * nulls them on unbind.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.vp_autoscroll.AutoScrollViewPager;
import com.mimevio.shop.reconstract.widgets.vp_indicator.CirclePageIndicator;

public class HomeBannerView_ViewBinding<T extends HomeBannerView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeBannerView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so both ids must exist in layout_home_vp_banner.
        target.mainBanner_ASVP = Utils.findRequiredViewAsType(source, R.id.asvp_home_main_banner, "field 'mainBanner_ASVP'", AutoScrollViewPager.class);
        target.mainBanner_CPI = Utils.findRequiredViewAsType(source, R.id.cpi_home_main_banner_indicator, "field 'mainBanner_CPI'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mainBanner_ASVP = null;
        target.mainBanner_CPI = null;

        this.target = null;
    }
}
