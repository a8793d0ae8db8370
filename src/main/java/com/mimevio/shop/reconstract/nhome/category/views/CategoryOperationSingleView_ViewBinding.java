/*
 * Attaches the picture and text fields of CategoryOperationSingleView to the views with matching
 * ids inside the source view, failing at once if either is absent or of the wrong type. On unbind
 * it nulls both fields and its own target reference.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class CategoryOperationSingleView_ViewBinding<T extends CategoryOperationSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryOperationSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_category_operation_single_pic, "field 'pic'", AutoScaleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_category_operation_single_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Both fields are cleared before the target reference is dropped, so the view no longer holds
    // these child views; calling unbind a second time reaches the throw above.
    target.pic = null;
    target.text = null;

    this.target = null;
  }
}
