/*
 * Binds the seven view fields of a LiveView_A to the views with matching ids found from the given
 * source, and clears them again on reset. Each lookup uses findRequiredView, so a layout that
 * lacks any of these ids fails injection with an error naming the field instead of leaving it
 * null. castView then converts the found View to the field's declared type.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class LiveView_A$$ViewInjector<T extends LiveView_A> implements ButterKnife.Injector<T> {
  /**
   * LiveView_A calls ButterKnife.inject(this), so the view itself is the source searched for each
   * id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) { 

    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.timer_view_left, "field 'timerViewLeft'");
    target.timerViewLeft = finder.castView(view, R.id.timer_view_left, "field 'timerViewLeft'");
    view = finder.findRequiredView(source, R.id.timer_view_mid, "field 'timerViewMid'");
    target.timerViewMid = finder.castView(view, R.id.timer_view_mid, "field 'timerViewMid'");
    view = finder.findRequiredView(source, R.id.timer_view_right, "field 'timerViewRight'");
    target.timerViewRight = finder.castView(view, R.id.timer_view_right, "field 'timerViewRight'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_home_a_live_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.iv_home_a_live_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.tv_home_a_live_jump, "field 'goToLive'");
    target.goToLive = finder.castView(view, R.id.tv_home_a_live_jump, "field 'goToLive'");
  }

  /**
   * Drops every reference set by inject so the target no longer holds the views, in the same order
   * they were bound.
   */
  @Override public void reset(T target) {
    target.mainContent = null;
    target.timerViewLeft = null;
    target.timerViewMid = null;
    target.timerViewRight = null;
    target.layoutContent = null;
    target.bg = null;
    target.goToLive = null;
  }
}
