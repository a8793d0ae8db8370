/*
 * Fills ThirdPayTypeSelectorView's noScroll_listView from the bound root view and nulls it on
 * unbind. The lookup is required, so a layout without that id, or with another view type there,
 * fails when initView binds it. Calling unbind twice throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.diary.view.NoScrollListView;

public class ThirdPayTypeSelectorView_ViewBinding<T extends ThirdPayTypeSelectorView> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdPayTypeSelectorView_ViewBinding(T target, View source) {
    this.target = target;

    target.noScroll_listView = Utils.findRequiredViewAsType(source, R.id.noScroll_listView, "field 'noScroll_listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noScroll_listView = null;

    this.target = null;
  }
}
