/*
 * Assigns the two FrameLayout slots of a SearchLineItemView by id on construction, failing if
 * either is missing, and nulls them in unbind.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchLineItemView_ViewBinding<T extends SearchLineItemView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLineItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.left_FL = Utils.findRequiredViewAsType(source, R.id.fl_search_adapter_item_left, "field 'left_FL'", FrameLayout.class);
    target.right_FL = Utils.findRequiredViewAsType(source, R.id.fl_search_adapter_item_right, "field 'right_FL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left_FL = null;
    target.right_FL = null;

    this.target = null;
  }
}
