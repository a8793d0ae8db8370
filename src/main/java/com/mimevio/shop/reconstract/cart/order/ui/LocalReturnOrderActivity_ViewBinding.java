/*
 * Binds the three view fields of LocalReturnOrderActivity from a source view and clears them
 * again. The constructor looks up each id as a required view of the expected type, and unbind
 * nulls those fields and drops the target.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.views.AfterMarketEmptyView;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class LocalReturnOrderActivity_ViewBinding<T extends LocalReturnOrderActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind.
   */
  protected T target;

  @UiThread
  public LocalReturnOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view has a different
    // type; the string names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GeneralTitleBarView.class);
    target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh, "field 'lvPullToRefresh'", PullToRefreshListView.class);
    target.afterMarketEmptyView = Utils.findRequiredViewAsType(source, R.id.afterMarketEmptyView, "field 'afterMarketEmptyView'", AfterMarketEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.lvPullToRefresh = null;
    target.afterMarketEmptyView = null;

    this.target = null;
  }
}
