/*
 * Connects HomeBossActivityView's activityView field to the layout's image view, and unbind later
 * clears that field.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeBossActivityView_ViewBinding<T extends HomeBossActivityView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBossActivityView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not an ImageView.
    target.activityView = Utils.findRequiredViewAsType(source, R.id.asiv_home_big_operation, "field 'activityView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityView = null;

    this.target = null;
  }
}
