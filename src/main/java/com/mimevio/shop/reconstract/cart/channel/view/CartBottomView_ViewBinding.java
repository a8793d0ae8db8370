/*
 * Binds CartBottomView's four view fields from the given source view and wires the select-all and
 * settle views to selectAll and checkCart through debouncing click listeners. unbind undoes this:
 * it clears the fields and listeners and then the target, so a second call throws
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartBottomView_ViewBinding<T extends CartBottomView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewSelectAll;

  private View viewSettleAccounts;

  @UiThread
  public CartBottomView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id, so the
    // layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'selectAll'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle_accounts, "field 'tvSettleAccounts' and method 'checkCart'");
    target.tvSettleAccounts = Utils.castView(view, R.id.tv_settle_accounts, "field 'tvSettleAccounts'", TextView.class);
    viewSettleAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkCart();
      }
    });
    target.tvFareWarn = Utils.findRequiredViewAsType(source, R.id.tv_fare_warn, "field 'tvFareWarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelectAll = null;
    target.tvTotalPrice = null;
    target.tvSettleAccounts = null;
    target.tvFareWarn = null;

    // Listeners are cleared before the references are dropped, so a late click cannot reach the
    // unbound target.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSettleAccounts.setOnClickListener(null);
    viewSettleAccounts = null;

    this.target = null;
  }
}
