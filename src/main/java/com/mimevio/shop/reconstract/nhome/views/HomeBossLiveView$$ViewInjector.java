/*
 * Binds the four views of HomeBossLiveView from a ButterKnife source: each view is looked up by
 * resource id, cast to the type of the matching field and stored on the target. reset clears those
 * same fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossLiveView$$ViewInjector<T extends HomeBossLiveView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id here must exist in the layout that the target inflates.
        view = finder.findRequiredView(source, R.id.rl_home_boss_live_title, "field 'liveTitle'");
        target.liveTitle = finder.castView(view, R.id.rl_home_boss_live_title, "field 'liveTitle'");
        view = finder.findRequiredView(source, R.id.hblsv_home_boss_live_one, "field 'liveOne'");
        target.liveOne = finder.castView(view, R.id.hblsv_home_boss_live_one, "field 'liveOne'");
        view = finder.findRequiredView(source, R.id.hblsv_home_boss_live_two, "field 'liveTwo'");
        target.liveTwo = finder.castView(view, R.id.hblsv_home_boss_live_two, "field 'liveTwo'");
        view = finder.findRequiredView(source, R.id.tv_home_recommend_live_go, "field 'moreLive_TV'");
        target.moreLive_TV = finder.castView(view, R.id.tv_home_recommend_live_go, "field 'moreLive_TV'");
    }

    @Override public void reset(T target) {
        target.liveTitle = null;
        target.liveOne = null;
        target.liveTwo = null;
        target.moreLive_TV = null;
    }
}
