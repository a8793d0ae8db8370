/*
 * Wires the msg_count badge and iv_shopping_cart icon into ShoppingCartView's fields and fails if
 * either view is missing or of the wrong type. unbind nulls both fields, after which
 * refreshCartCount returns early, and a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

public class ShoppingCartView_ViewBinding<T extends ShoppingCartView> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCartView_ViewBinding(T target, View source) {
    this.target = target;

    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", CountView.class);
    target.cart_IV = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'cart_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgCount = null;
    target.cart_IV = null;

    this.target = null;
  }
}
