/*
 * Binds the title bar, tab strip and ViewPager fields of OrderCenterActivity from a source view
 * and clears them on unbind. Each lookup requires the id to exist with the given type, and unbind
 * nulls the fields and the stored target.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;

public class OrderCenterActivity_ViewBinding<T extends OrderCenterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null once unbind has run.
   */
  protected T target;

  @UiThread
  public OrderCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GeneralTitleBarView.class);
    // The field name in the string is used in the error thrown when R.id.stl_order_center is
    // missing or has another type.
    target.stl_orderCenter = Utils.findRequiredViewAsType(source, R.id.stl_order_center, "field 'stl_orderCenter'", SmartTabLayout.class);
    target.viewPager_orderCenter = Utils.findRequiredViewAsType(source, R.id.viewPager_orderCenter, "field 'viewPager_orderCenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.stl_orderCenter = null;
    target.viewPager_orderCenter = null;

    this.target = null;
  }
}
