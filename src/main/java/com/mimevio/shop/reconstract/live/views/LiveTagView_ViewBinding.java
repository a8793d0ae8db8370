/*
 * Connects the fgv_live_tag view in a source view to LiveTagView.liveTag_FGV when constructed, and
 * clears that field on unbind. The target reference is dropped after unbinding, so a second unbind
 * throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedGridView;

public class LiveTagView_ViewBinding<T extends LiveTagView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveTagView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source or the view there is not a FixedGridView.
    target.liveTag_FGV = Utils.findRequiredViewAsType(source, R.id.fgv_live_tag, "field 'liveTag_FGV'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveTag_FGV = null;

    this.target = null;
  }
}
