/*
 * Connects a LiveHotFilterView to its layout by finding the required grid by id and storing it in
 * hotFilter_FGV; unbind clears that field and throws if called again.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedGridView;

public class LiveHotFilterView_ViewBinding<T extends LiveHotFilterView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHotFilterView_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if the id is missing or the view is not a FixedGridView.
    target.hotFilter_FGV = Utils.findRequiredViewAsType(source, R.id.fgv_live_hot_filter, "field 'hotFilter_FGV'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotFilter_FGV = null;

    this.target = null;
  }
}
