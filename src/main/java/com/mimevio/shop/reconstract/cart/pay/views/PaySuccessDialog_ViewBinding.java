/*
 * Fills the title and ok text views of a PaySuccessDialog from the inflated content view by id;
 * both are required and must be TextViews. The dialog attaches its own ok listener after binding,
 * so unbind only nulls the two fields, and a second call throws.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

//region generated
public class PaySuccessDialog_ViewBinding<T extends PaySuccessDialog> implements Unbinder {
  protected T target;
  @UiThread
  public PaySuccessDialog_ViewBinding(T target, View view) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(view, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ok = null;

    this.target = null;
  }
}
//endregion
