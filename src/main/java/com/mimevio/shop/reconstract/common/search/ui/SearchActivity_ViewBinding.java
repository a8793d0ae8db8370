package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;

/**
 * Connects SearchActivity's drawer, search input, header, filter view, search button and return
 * icon to its fields, and sends taps on both the search button and the return icon to the
 * activity's click(View), which tells them apart by view id. unbind nulls every field, removes
 * both click listeners and throws if it is called a second time.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clickable views so unbind can clear their listeners.
   */
  private View searchView;

  private View returnView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.searchInput_EET = Utils.findRequiredViewAsType(source, R.id.eet_search_input, "field 'searchInput_EET'", EnhanceEditText.class);
    // The search button and return icon are each looked up once and used both as a field and as a
    // click source; castView checks the view's type after the required lookup.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'search_TV' and method 'click'");
    target.search_TV = Utils.castView(view, R.id.tv_search, "field 'search_TV'", TextView.class);
    searchView = view;
    // Debouncing drops rapid repeat taps, so a double tap submits or finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'return_IV' and method 'click'");
    target.return_IV = Utils.castView(view, R.id.iv_return, "field 'return_IV'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvSearchHeader = Utils.findRequiredViewAsType(source, R.id.tv_searchHeader, "field 'tvSearchHeader'", TextView.class);
    target.searchFilterView_SFCV = Utils.findRequiredViewAsType(source, R.id.sfcv_search_filter, "field 'searchFilterView_SFCV'", SearchFilterContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.searchInput_EET = null;
    target.search_TV = null;
    target.return_IV = null;
    target.tvSearchHeader = null;
    target.searchFilterView_SFCV = null;

    searchView.setOnClickListener(null);
    searchView = null;
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
