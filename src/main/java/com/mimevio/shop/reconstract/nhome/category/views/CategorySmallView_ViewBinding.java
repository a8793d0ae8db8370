/*
 * Resolves the three CategorySmallSingleView children of CategorySmallView by id in the source
 * view and writes them into the target's fields, throwing if one is missing or mistyped. unbind
 * nulls all three plus the target and throws when called again after the bindings are cleared.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategorySmallView_ViewBinding<T extends CategorySmallView> implements Unbinder {
  protected T target;

  @UiThread
  public CategorySmallView_ViewBinding(T target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.cmsv_category_small_one, "field 'one'", CategorySmallSingleView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.cmsv_category_small_two, "field 'two'", CategorySmallSingleView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.cmsv_category_small_three, "field 'three'", CategorySmallSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.two = null;
    target.three = null;

    this.target = null;
  }
}
