/*
 * Generated ButterKnife binder that finds the operation image by id and assigns it to the view's
 * package-private activityView field. unbind clears that field and the target reference, so a
 * second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryActivityView_ViewBinding<T extends CategoryActivityView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryActivityView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view found is not an
    // ImageView.
    target.activityView = Utils.findRequiredViewAsType(source, R.id.asiv_home_big_operation, "field 'activityView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityView = null;

    this.target = null;
  }
}
