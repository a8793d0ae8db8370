/*
 * Binds the horizontal category list of a BrandRelationalCategoryView from its inflated layout and
 * clears it on unbind; a second unbind throws because target is already null.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

import it.sephiroth.android.library.widget.HListView;

public class BrandRelationalCategoryView_ViewBinding<T extends BrandRelationalCategoryView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandRelationalCategoryView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not an HListView.
    target.categories_HLV = Utils.findRequiredViewAsType(source, R.id.hlv_brand_relational_category_lv, "field 'categories_HLV'", HListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categories_HLV = null;

    this.target = null;
  }
}
