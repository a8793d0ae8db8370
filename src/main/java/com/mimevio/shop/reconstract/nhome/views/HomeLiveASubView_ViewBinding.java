/*
 * Connects the two live cards of the live sub row to subOne and subTwo by required, typed lookups
 * in source, and nulls both fields again in unbind.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeLiveASubView_ViewBinding<T extends HomeLiveASubView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLiveASubView_ViewBinding(T target, View source) {
    this.target = target;

    target.subOne = Utils.findRequiredViewAsType(source, R.id.hlsv_sub_one, "field 'subOne'", HomeLiveSingleViewA.class);
    target.subTwo = Utils.findRequiredViewAsType(source, R.id.hlsv_sub_two, "field 'subTwo'", HomeLiveSingleViewA.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subOne = null;
    target.subTwo = null;

    this.target = null;
  }
}
