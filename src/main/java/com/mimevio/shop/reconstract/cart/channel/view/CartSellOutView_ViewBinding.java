/*
 * Wires a CartSellOutView's sell-out label, sell-out list and delete icon from the given view
 * tree, and routes debounced taps on the delete icon to the target's no-argument onClick(). The
 * constructor does every lookup and must run before unbind. unbind clears those references and can
 * run only once, because a second call finds target null and throws.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartSellOutView_ViewBinding<T extends CartSellOutView> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  @UiThread
  public CartSellOutView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSellOut = Utils.findRequiredViewAsType(source, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    target.sellOutList = Utils.findRequiredViewAsType(source, R.id.sell_out_list, "field 'sellOutList'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the target's field
    // and also kept in ivDeleteView for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSellOut = null;
    target.sellOutList = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
