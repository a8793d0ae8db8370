/*
 * Looks up the three CategoryOperationSingleView children of CategoryOperationView by id in the
 * source view and assigns them to its fields, throwing if any is missing or of another type.
 * unbind releases all three and the target, and rejects a second call with an
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryOperationView_ViewBinding<T extends CategoryOperationView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryOperationView_ViewBinding(T target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.cosv_category_operation_one, "field 'one'", CategoryOperationSingleView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.cosv_category_operation_two, "field 'two'", CategoryOperationSingleView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.cosv_category_operation_three, "field 'three'", CategoryOperationSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, a bindEntities call on the target would fail on the missing tiles.
    target.one = null;
    target.two = null;
    target.three = null;

    this.target = null;
  }
}
