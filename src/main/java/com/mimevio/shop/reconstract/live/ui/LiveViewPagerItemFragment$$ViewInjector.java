/*
 * Binds the fragment's three injected view fields to views in the inflated layout and clears them
 * again. inject looks up each view by id and casts it to the field's type. reset nulls the same
 * three fields so the fragment holds no view references afterwards.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LiveViewPagerItemFragment$$ViewInjector<T extends com.mimevio.shop.reconstract.live.ui.LiveViewPagerItemFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.ymtll_live_list, "field 'mLiveLoading_YMTLL'");
        target.mLiveLoading_YMTLL = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_live_list, "field 'mLiveLoading_YMTLL'");
        view = finder.findRequiredView(source, R.id.ptrlv_live_list, "field 'liveList_PTRLV'");
        target.liveList_PTRLV = (PullToRefreshListView) finder.castView(view, R.id.ptrlv_live_list, "field 'liveList_PTRLV'");
        view = finder.findRequiredView(source, R.id.gtiv_live_list, "field 'gotoTop_IV'");
        target.gotoTop_IV = (GoTopImageView) finder.castView(view, R.id.gtiv_live_list, "field 'gotoTop_IV'");
    }

    @Override public void reset(final T target) {
        target.mLiveLoading_YMTLL = null;
        target.liveList_PTRLV = null;
        target.gotoTop_IV = null;

    }
}
