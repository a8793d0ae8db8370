/*
 * Connects BrandDetailActivity's annotated fields to views found in a root view and wires the back
 * button to the activity's onClick. The constructor fills every field and the click listener;
 * unbind nulls them and detaches the listener. A binding can be unbound only once, since a second
 * call throws.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.BrandSuspensionView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backView;

  @UiThread
  public BrandDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.list_LV = Utils.findRequiredViewAsType(source, R.id.ptrgv_special_search_list, "field 'list_LV'", PullToRefreshListView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_special_search, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_twsm_title, "field 'title_TV'", TextView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_view, "field 'cartView'", ShoppingCartView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.sfcvSearchFilter = Utils.findRequiredViewAsType(source, R.id.sfcv_search_filter, "field 'sfcvSearchFilter'", SearchFilterContentView.class);
    target.gtivSpecialSearch = Utils.findRequiredViewAsType(source, R.id.gtiv_special_search, "field 'gtivSpecialSearch'", GoTopImageView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_community_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.suspensionView = Utils.findRequiredViewAsType(source, R.id.suspensionView, "field 'suspensionView'", BrandSuspensionView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_twsm_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so finish() is not triggered several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_LV = null;
    target.title_name = null;
    target.loadingLayout = null;
    target.title_TV = null;
    target.cartView = null;
    target.drawerLayout = null;
    target.sfcvSearchFilter = null;
    target.gtivSpecialSearch = null;
    target.msgView = null;
    target.suspensionView = null;

    // Detaching the listener removes the view's last reference back to the activity through this
    // binding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
