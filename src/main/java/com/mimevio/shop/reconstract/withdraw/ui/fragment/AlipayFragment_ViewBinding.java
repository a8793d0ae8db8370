/*
 * Wires AlipayFragment's five views into its fields and routes taps on the submit view to
 * submitClick, then clears all of it on unbind. The submit view is the only one that gets a
 * listener, so it is the only view this class remembers for later removal. Each lookup fails with
 * an error that names the field if its id is missing from the source tree.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AlipayFragment_ViewBinding<T extends AlipayFragment> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public AlipayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These two labels are only assigned; no listener is attached to them.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener ignores a repeat tap until the previous one has been handled, which
    // keeps a double tap from calling submitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled by the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountName = null;
    target.tvName = null;
    target.tvSubmit = null;
    target.etAccountName = null;
    target.etName = null;

    // Detaching the listener drops its reference to target before the binding's own reference is
    // cleared.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
