/*
 * Binds BankCardFragment's eight views to its fields and attaches click handlers to the bank row,
 * the address row and the submit view, which call selectBank, selectAddress and submitClick. The
 * three clickable views are kept in private fields so unbind can detach their listeners after it
 * clears the target's fields. BankCardFragment keeps the returned Unbinder and calls unbind from
 * onDestroyView. unbind works only once; a second call throws.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BankCardFragment_ViewBinding<T extends BankCardFragment> implements Unbinder {
  protected T target;

  private View viewBankRl;

  private View viewUserRl;

  private View viewSubmit;

  @UiThread
  public BankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order written. The first missing id throws, and every field after it
    // stays unset.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_rl, "field 'bankRl' and method 'selectBank'");
    target.bankRl = Utils.castView(view, R.id.bank_rl, "field 'bankRl'", RelativeLayout.class);
    viewBankRl = view;
    // The debouncing listener ignores a repeat tap until the previous one has been handled, so a
    // quick double tap opens only one wheel popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.etCardOwner = Utils.findRequiredViewAsType(source, R.id.et_card_owner, "field 'etCardOwner'", EditText.class);
    // The id is spelled differently from the field name, and it must match the layout resource
    // exactly.
    target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.tv_card_adress, "field 'tvCardAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_rl, "field 'userRl' and method 'selectAddress'");
    target.userRl = Utils.castView(view, R.id.user_rl, "field 'userRl'", RelativeLayout.class);
    viewUserRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // Debounced like the other clickable views, so a double tap calls submitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first call, which is why BankCardFragment nulls its own Unbinder
    // after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankName = null;
    target.bankRl = null;
    target.etCardNo = null;
    target.tvCardName = null;
    target.etCardOwner = null;
    target.tvCardAddress = null;
    target.userRl = null;
    target.tvSubmit = null;

    // Listeners are removed through the remembered views, because the target's fields have just
    // been set to null.
    viewBankRl.setOnClickListener(null);
    viewBankRl = null;
    viewUserRl.setOnClickListener(null);
    viewUserRl = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Clearing target last makes any later unbind call throw at the check above.
    this.target = null;
  }
}
