/*
 * Connects CategoryTopicSingleView's text and left image fields to the views with matching ids in
 * the source view, throwing on a missing or mistyped view. On unbind it nulls both fields and the
 * target, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryTopicSingleView_ViewBinding<T extends CategoryTopicSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryTopicSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.tv_category_topic_single_text, "field 'text'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.iv_category_topic_left, "field 'left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.left = null;

    this.target = null;
  }
}
