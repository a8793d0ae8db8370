/*
 * Binds the five views of HomeLiveViewB by resource id, casting each to its field type: the video
 * container, the video view, the country text and two live single views. reset nulls all five
 * fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeLiveViewB$$ViewInjector<T extends HomeLiveViewB> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All lookups are required, so the inflated layout must hold each of these ids; a view of
        // another type fails at the cast.
        view = finder.findRequiredView(source, R.id.rl_home_live_video_layout_b, "field 'videoLayout'");
        target.videoLayout = finder.castView(view, R.id.rl_home_live_video_layout_b, "field 'videoLayout'");
        view = finder.findRequiredView(source, R.id.vv_home_live_video, "field 'video'");
        target.video = finder.castView(view, R.id.vv_home_live_video, "field 'video'");
        view = finder.findRequiredView(source, R.id.tv_home_live_view_a_country, "field 'country'");
        target.country = finder.castView(view, R.id.tv_home_live_view_a_country, "field 'country'");
        view = finder.findRequiredView(source, R.id.hlsv_one_b, "field 'one'");
        target.one = finder.castView(view, R.id.hlsv_one_b, "field 'one'");
        view = finder.findRequiredView(source, R.id.hlsv_two_b, "field 'two'");
        target.two = finder.castView(view, R.id.hlsv_two_b, "field 'two'");
    }

    @Override public void reset(T target) {
        target.videoLayout = null;
        target.video = null;
        target.country = null;
        target.one = null;
        target.two = null;
    }
}
