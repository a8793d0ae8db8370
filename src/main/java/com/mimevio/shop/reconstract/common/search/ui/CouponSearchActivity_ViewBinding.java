/*
 * Connects the coupon search screen's title, filter view, pull-to-refresh list and loading layout
 * to fields of its activity, and sends taps on the title bar's return icon to the activity's
 * onClick. The constructor fills the fields from the source view tree, and unbind undoes all of
 * it; this follows Butter Knife's Unbinder contract.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CouponSearchActivity_ViewBinding<T extends CouponSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View returnView;

  @UiThread
  public CouponSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without one of these views fails during binding.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sfv_search_filter_view, "field 'mStickyView'", SearchFilterView.class);
    target.mCouponSearch_GV = Utils.findRequiredViewAsType(source, R.id.pltrlv_coupon_search, "field 'mCouponSearch_GV'", PullToRefreshListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_coupon_loading, "field 'loadingLayout'", YMTLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "method 'onClick'");
    returnView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onClick once.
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
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;
    target.mStickyView = null;
    target.mCouponSearch_GV = null;
    target.loadingLayout = null;

    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
