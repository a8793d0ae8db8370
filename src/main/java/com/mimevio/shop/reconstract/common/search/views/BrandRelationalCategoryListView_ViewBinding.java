/*
 * Fills the RecyclerView field of a BrandRelationalCategoryListView from its inflated content and
 * clears it again. The constructor's required lookup throws when the id is missing. unbind nulls
 * the field and the target, and a second call throws.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BrandRelationalCategoryListView_ViewBinding<T extends BrandRelationalCategoryListView> implements Unbinder {

  protected T target;

  @UiThread
  public BrandRelationalCategoryListView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks this id, so initViews fails immediately rather than in
    // setupViews.
    target.recycleCategoryView =
        Utils.findRequiredViewAsType(source, R.id.recycle_brand_relational_category, "field 'recycleCategoryView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.recycleCategoryView = null;

    // From here on any further unbind call fails the null check above.
    this.target = null;
  }
}
