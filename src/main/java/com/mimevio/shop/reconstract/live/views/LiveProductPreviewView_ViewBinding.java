/*
 * Connects a LiveProductPreviewView to its layout by finding the required horizontal list by id
 * and storing it in products_HLV; unbind clears that field and throws if called a second time.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

import it.sephiroth.android.library.widget.HListView;

public class LiveProductPreviewView_ViewBinding<T extends LiveProductPreviewView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveProductPreviewView_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once when the id is absent or the view is not an HListView.
    target.products_HLV = Utils.findRequiredViewAsType(source, R.id.hlv_live_preview_products, "field 'products_HLV'", HListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.products_HLV = null;

    this.target = null;
  }
}
