/*
 * Binds HomeOverseaFragment's loadingLayout and listView to the views with their ids in the
 * inflated layout, failing when a view is absent or of another type. unbind nulls both fields and
 * drops the fragment reference, so the binding can be used only once.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class HomeOverseaFragment_ViewBinding<T extends HomeOverseaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeOverseaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_fragment_oversea, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.ptrlv_fragment_oversea_list, "field 'listView'", PullToRefreshRecycleView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout = null;
    target.listView = null;

    this.target = null;
  }
}
