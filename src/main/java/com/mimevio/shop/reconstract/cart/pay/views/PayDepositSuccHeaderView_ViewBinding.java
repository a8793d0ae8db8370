/*
 * Assigns the done text view of a PayDepositSuccHeaderView from the given root by id, failing if
 * it is missing or not a TextView. No click listener is attached here. unbind only clears the
 * field and throws on a second call.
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
public class PayDepositSuccHeaderView_ViewBinding<T extends PayDepositSuccHeaderView> implements Unbinder {
  protected T target;
  @UiThread
  public PayDepositSuccHeaderView_ViewBinding(T target, View view) {
    this.target = target;
    target.tvDone_payEarnest = Utils.findRequiredViewAsType(view, R.id.tvDone_payEarnest, "field 'tvDone_payEarnest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDone_payEarnest = null;

    this.target = null;
  }
}
//endregion
