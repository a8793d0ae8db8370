/*
 * Binds the title view, the suspended category list and the sort view of a BrandSuspensionView by
 * id, and nulls them on unbind. BrandSuspensionView calls methods on all three, so they must be
 * bound before its title, data or animator code runs.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BrandSuspensionView_ViewBinding<T extends BrandSuspensionView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandSuspensionView_ViewBinding(T target, View source) {
    this.target = target;

    target.brandDetailTitleView = Utils.findRequiredViewAsType(source, R.id.brandDetailTitleView, "field 'brandDetailTitleView'", BrandDetailTitleView.class);
    // Each lookup throws when its id is missing or resolves to a different view class.
    target.suspensionCategoryView = Utils.findRequiredViewAsType(source, R.id.suspension_category_view, "field 'suspensionCategoryView'", BrandRelationalCategoryListView.class);
    target.suspensionFilterView = Utils.findRequiredViewAsType(source, R.id.suspension_filter_view, "field 'suspensionFilterView'", SearchSortView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandDetailTitleView = null;
    target.suspensionCategoryView = null;
    target.suspensionFilterView = null;

    this.target = null;
  }
}
