/*
 * Assigns CartPromStartView's three bound fields and wires the promotion_rl click to
 * promotionClick; unbind clears the fields and removes that listener.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.textview.IconTextView;

public class CartPromStartView_ViewBinding<T extends CartPromStartView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View promotionRlView;

  @UiThread
  public CartPromStartView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvDecrease = Utils.findRequiredViewAsType(source, R.id.tv_decrease, "field 'tvDecrease'", TextView.class);
    target.tvDecreaseDesc = Utils.findRequiredViewAsType(source, R.id.tv_decrease_desc, "field 'tvDecreaseDesc'", TextView.class);
    View view;
    // Throws if promotion_rl is absent; the message names both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.promotion_rl, "field 'promotionRl' and method 'promotionClick'");
    target.promotionRl = Utils.castView(view, R.id.promotion_rl, "field 'promotionRl'", IconTextView.class);
    promotionRlView = view;
    // The debouncing listener filters rapid repeat clicks before calling promotionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.promotionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDecrease = null;
    target.tvDecreaseDesc = null;
    target.promotionRl = null;

    promotionRlView.setOnClickListener(null);
    promotionRlView = null;

    this.target = null;
  }
}
