/*
 * Connects CategoryDetailTitleView's title field to the TextView found by id in the given root
 * view, and clears that field again on unbind; a second unbind throws because the target reference
 * is nulled after the first.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryDetailTitleView_ViewBinding<T extends CategoryDetailTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryDetailTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_detail_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
