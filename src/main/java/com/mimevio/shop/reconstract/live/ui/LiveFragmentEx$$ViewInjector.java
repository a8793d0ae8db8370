/*
 * Binds a LiveFragmentEx's view fields and its search click. inject looks up each required id in
 * the source, casts the view into the matching field, and attaches a click listener on the search
 * icon that forwards to clickEvent. reset nulls the bound fields so the fragment stops referencing
 * released views. inject must run before any of these fields is used.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.LiveAreaViewEx;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LiveFragmentEx$$ViewInjector<T extends com.mimevio.shop.reconstract.live.ui.LiveFragmentEx> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids cannot
    // be bound; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.ymtll_live_new_main, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.ymtll_live_new_main, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.lav_live_list, "field 'countryFilterView'");
    target.countryFilterView = finder.castView(view, R.id.lav_live_list, "field 'countryFilterView'");
    view = finder.findRequiredView(source, R.id.vp_live_list, "field 'live_VP'");
    target.live_VP = finder.castView(view, R.id.vp_live_list, "field 'live_VP'");
    view = finder.findRequiredView(source, R.id.tbmv_live_list_header_message, "field 'msg_BMV'");
    target.msg_BMV = finder.castView(view, R.id.tbmv_live_list_header_message, "field 'msg_BMV'");
    view = finder.findRequiredView(source, R.id.scv_live_fragment_header_cart, "field 'cartView'");
    target.cartView = finder.castView(view, R.id.scv_live_fragment_header_cart, "field 'cartView'");
    view = finder.findRequiredView(source, R.id.iv_live_list_search, "method 'clickEvent'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens search
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickEvent();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the search view.
   */
  @Override public void reset(T target) {
    target.loadingLayout = null;
    target.countryFilterView = null;
    target.live_VP = null;
    target.msg_BMV = null;
    target.cartView = null;
  }
}
