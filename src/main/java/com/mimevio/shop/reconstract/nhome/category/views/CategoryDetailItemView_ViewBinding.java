/*
 * Generated ButterKnife binder that assigns CategoryDetailItemView's four
 * CategoryDetailSingleItemView cells by id. unbind nulls the four fields and the target reference,
 * so a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryDetailItemView_ViewBinding<T extends CategoryDetailItemView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryDetailItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Ids cdsiv_one through cdsiv_four must all exist in the inflated layout with this type, or
    // binding throws at the first one missing.
    target.one = Utils.findRequiredViewAsType(source, R.id.cdsiv_one, "field 'one'", CategoryDetailSingleItemView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.cdsiv_two, "field 'two'", CategoryDetailSingleItemView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.cdsiv_three, "field 'three'", CategoryDetailSingleItemView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.cdsiv_four, "field 'four'", CategoryDetailSingleItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;

    this.target = null;
  }
}
