/*
 * Wires the btn_ok view in a source view to PSPDescDialog.closeFragment through a debounced click
 * listener. unbind removes that listener and drops both the view and target references. After
 * that, a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class PSPDescDialog_ViewBinding<T extends PSPDescDialog> implements Unbinder {
  protected T target;

  private View btnOkView;

  @UiThread
  public PSPDescDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if btn_ok is not present in source, so the layout must contain that id.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'closeFragment'");
    btnOkView = view;
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps call closeFragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener lets the view stop holding a reference to the target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
