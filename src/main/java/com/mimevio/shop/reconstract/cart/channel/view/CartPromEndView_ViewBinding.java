/*
 * Assigns CartPromEndView's two text fields from views found by id in the source and nulls them in
 * unbind; a missing or mistyped id throws at bind time.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartPromEndView_ViewBinding<T extends CartPromEndView> implements Unbinder {
  protected T target;

  @UiThread
  public CartPromEndView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFullCut = Utils.findRequiredViewAsType(source, R.id.tv_full_cut, "field 'tvFullCut'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFullCut = null;
    target.tvAmount = null;

    this.target = null;
  }
}
