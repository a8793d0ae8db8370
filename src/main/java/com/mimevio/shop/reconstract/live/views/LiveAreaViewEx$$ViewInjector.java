/*
 * Binds LiveAreaViewEx's tab strip, count text and filter checkbox image from the source by
 * resource id, casting each to its field's type. It also wires the filter row so that a click
 * calls filterMyFollowerLives through Butter Knife's debouncing listener. Each lookup is required,
 * so a layout lacking any of these ids makes injection fail.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;

// Generated code from Butter Knife. Do not modify!
public class LiveAreaViewEx$$ViewInjector<T extends LiveAreaViewEx> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.stl_live_area, "field 'liveArea_STL'");
    target.liveArea_STL = (SmartTabLayout) finder.castView(view, R.id.stl_live_area, "field 'liveArea_STL'");
    view = (View) finder.findRequiredView(source, R.id.tv_living_info, "field 'liveAreaInfo_TV'");
    target.liveAreaInfo_TV = (TextView) finder.castView(view, R.id.tv_living_info, "field 'liveAreaInfo_TV'");
    view = (View) finder.findRequiredView(source, R.id.iv_live_area_filter, "field 'liveAreaFilter_IV'");
    target.liveAreaFilter_IV = (ImageView) finder.castView(view, R.id.iv_live_area_filter, "field 'liveAreaFilter_IV'");
    view = (View) finder.findRequiredView(source, R.id.ll_live_area_filter, "method 'filterMyFollowerLives'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.filterMyFollowerLives();
        }
      });
  }

  /**
   * Clears only the three view fields. The click listener set in inject stays on the filter row
   * view.
   */
  @Override public void reset(T target) {
    target.liveArea_STL = null;
    target.liveAreaInfo_TV = null;
    target.liveAreaFilter_IV = null;
  }
}
