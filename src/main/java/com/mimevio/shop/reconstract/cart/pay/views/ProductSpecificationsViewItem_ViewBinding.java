/*
 * Assigns ProductSpecificationsViewItem's name label and value grid from the inflated layout when
 * ButterKnife.bind runs, and clears both on unbind. Each lookup throws if the id is absent or the
 * view type differs, and a second unbind throws because target is already null.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductSpecificationsViewItem_ViewBinding<T extends ProductSpecificationsViewItem> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSpecificationsViewItem_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_specificationsName = Utils.findRequiredViewAsType(source, R.id.tv_specificationsName, "field 'tv_specificationsName'", TextView.class);
    target.gridView_specificationsValue = Utils.findRequiredViewAsType(source, R.id.grid_specificationsValue, "field 'gridView_specificationsValue'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_specificationsName = null;
    target.gridView_specificationsValue = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
