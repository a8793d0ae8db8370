/*
 * Generated ButterKnife binder that assigns CategoryBigView's two tile fields, one and two, by id
 * and clears them in unbind. A second unbind throws because target is already null.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryBigView_ViewBinding<T extends CategoryBigView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryBigView_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout as CategoryBigSingleView, or binding throws.
    target.one = Utils.findRequiredViewAsType(source, R.id.cbsv_category_big_one, "field 'one'", CategoryBigSingleView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.cbsv_category_big_two, "field 'two'", CategoryBigSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.two = null;

    this.target = null;
  }
}
