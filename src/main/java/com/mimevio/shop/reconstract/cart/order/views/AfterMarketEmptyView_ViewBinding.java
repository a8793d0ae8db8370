/*
 * Fills AfterMarketEmptyView's tvToOrderCenter field from the given source view and clears it
 * again on unbind. Utils.findRequiredViewAsType throws if the id is absent or if the view found
 * there has another type.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AfterMarketEmptyView_ViewBinding<T extends AfterMarketEmptyView> implements Unbinder {
  protected T target;

  @UiThread
  public AfterMarketEmptyView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvToOrderCenter = Utils.findRequiredViewAsType(source, R.id.tv_toOrderCenter, "field 'tvToOrderCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToOrderCenter = null;

    this.target = null;
  }
}
