/*
 * Assigns CategorySmallSingleView's picture and text fields from the source view by id, using a
 * required lookup that throws when a view is absent or of another class. On unbind it nulls those
 * fields and its target, so a repeated unbind throws.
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

public class CategorySmallSingleView_ViewBinding<T extends CategorySmallSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategorySmallSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_category_small_pic, "field 'pic'", AutoScaleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_category_small_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.text = null;

    this.target = null;
  }
}
