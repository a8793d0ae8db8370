/*
 * Generated ButterKnife binder that assigns CategoryBrandView's four CategoryBrandSingleView
 * fields from ids in the inflated layout. unbind nulls the four fields and the target, after which
 * another unbind throws.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryBrandView_ViewBinding<T extends CategoryBrandView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryBrandView_ViewBinding(T target, View source) {
    this.target = target;

    // The four lookups run in order, and the first missing or mistyped view throws, which leaves
    // the later fields unassigned.
    target.one = Utils.findRequiredViewAsType(source, R.id.cbsv_category_brand_one, "field 'one'", CategoryBrandSingleView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.cbsv_category_brand_two, "field 'two'", CategoryBrandSingleView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.cbsv_category_brand_three, "field 'three'", CategoryBrandSingleView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.cbsv_category_brand_four, "field 'four'", CategoryBrandSingleView.class);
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
