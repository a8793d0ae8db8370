/*
 * Wires the coupon popup's views to the fragment. The go image becomes both the pic field and a
 * click target for onGoClick, the cancel view calls onCancelClick, and unbind undoes each of
 * these.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeCouponDialogFragment_ViewBinding<T extends HomeCouponDialogFragment> implements Unbinder {
  protected T target;

  private View goView;

  private View cancelView;

  @UiThread
  public HomeCouponDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into the error message.
    target.pic = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_home_coupon_dialog_go, "field 'pic' and method 'onGoClick'"), R.id.tv_home_coupon_dialog_go, "field 'pic'", ImageView.class);
    goView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_coupon_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;

    goView.setOnClickListener(null);
    goView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
