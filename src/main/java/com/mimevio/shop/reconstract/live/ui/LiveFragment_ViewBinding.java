/*
 * Binds a LiveFragment's header, drawer, pager, area selector and filter panel views into its
 * fields and routes clicks on the search icon to clickEvent. Each lookup throws if the id is
 * missing or the view type does not match, so a layout change must keep these ids. unbind reverses
 * this, and a second call throws because target is then null.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.LiveAreaView;
import com.mimevio.shop.reconstract.live.views.LiveFilterContentView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the search icon's listener; the fragment has no field for it.
   */
  private View searchView;

  @UiThread
  public LiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.live_DL = Utils.findRequiredViewAsType(source, R.id.live_drawer_layout, "field 'live_DL'", DrawerLayout.class);
    target.countryFilterView = Utils.findRequiredViewAsType(source, R.id.lav_live_list, "field 'countryFilterView'", LiveAreaView.class);
    target.live_VP = Utils.findRequiredViewAsType(source, R.id.vp_live_list, "field 'live_VP'", ViewPager.class);
    target.msg_BMV = Utils.findRequiredViewAsType(source, R.id.tbmv_live_list_header_message, "field 'msg_BMV'", ActionBarMoreView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.scv_live_fragment_header_cart, "field 'cartView'", ShoppingCartView.class);
    target.filterView_LFCV = Utils.findRequiredViewAsType(source, R.id.lfcv_live_list, "field 'filterView_LFCV'", LiveFilterContentView.class);
    // The search icon is found in the same source tree; the quoted method name appears only in the
    // error if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_live_list_search, "method 'clickEvent'");
    searchView = view;
    // The debounced listener ignores a further click until the current one is handled, so one
    // double tap opens a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.live_DL = null;
    target.countryFilterView = null;
    target.live_VP = null;
    target.msg_BMV = null;
    target.cartView = null;
    target.filterView_LFCV = null;

    // Detaching the listener first releases the anonymous listener's hold on the fragment while
    // the view may still exist.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
