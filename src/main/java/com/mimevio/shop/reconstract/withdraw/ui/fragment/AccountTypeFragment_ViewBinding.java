/*
 * Connects AccountTypeFragment's two layout rows to its fields and its click methods, and undoes
 * that on unbind. The constructor finds each required view in the source tree, casts it into the
 * target's field, keeps its own reference to it and installs a debouncing listener that calls the
 * matching handler. unbind clears the fields, removes the listeners and works only once.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AccountTypeFragment_ViewBinding<T extends AccountTypeFragment> implements Unbinder {
  protected T target;

  private View viewAlipayRl;

  private View viewBankCardRl;

  @UiThread
  public AccountTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised when this id is missing from the
    // source layout.
    view = Utils.findRequiredView(source, R.id.alipay_rl, "field 'alipayRl' and method 'alipayClick'");
    target.alipayRl = Utils.castView(view, R.id.alipay_rl, "field 'alipayRl'", RelativeLayout.class);
    // Kept here so unbind can still reach the view after the target's field has been nulled.
    viewAlipayRl = view;
    // The debouncing listener ignores a repeat tap until the previous one has been handled, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_rl, "field 'bankCardRl' and method 'bankCardClick'");
    target.bankCardRl = Utils.castView(view, R.id.bank_card_rl, "field 'bankCardRl'", RelativeLayout.class);
    viewBankCardRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankCardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipayRl = null;
    target.bankCardRl = null;

    // Removing the listener drops the reference it holds to target.
    viewAlipayRl.setOnClickListener(null);
    viewAlipayRl = null;
    viewBankCardRl.setOnClickListener(null);
    viewBankCardRl = null;

    this.target = null;
  }
}
