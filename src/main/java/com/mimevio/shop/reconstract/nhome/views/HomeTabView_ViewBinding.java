/*
 * Finds the SmartTabLayout of a HomeTabView by id, checks its type and stores it in the tab field.
 * unbind nulls that field and the target, and throws if the bindings were already cleared.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;

public class HomeTabView_ViewBinding<T extends HomeTabView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabView_ViewBinding(T target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.stl_home_tab, "field 'tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;

    this.target = null;
  }
}
