/*
 * Finds CategoryTopicView's two CategoryTopicSingleView children by id in the source view and
 * assigns them to its fields, throwing if either is missing or of another type. unbind clears both
 * fields and the target and throws on any later call.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryTopicView_ViewBinding<T extends CategoryTopicView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryTopicView_ViewBinding(T target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.ctsv_category_topic_one, "field 'one'", CategoryTopicSingleView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.ctsv_category_topic_two, "field 'two'", CategoryTopicSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.one = null;
    target.two = null;

    this.target = null;
  }
}
