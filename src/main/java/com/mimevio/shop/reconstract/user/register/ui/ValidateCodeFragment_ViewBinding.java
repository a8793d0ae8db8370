/*
 * Binds ValidateCodeFragment's code input, resend button and next button from the inflated view.
 * Clicks on both buttons go to the single clickEvent method, which tells them apart by view id.
 * Each button view is kept in a field so unbind can remove its listener before dropping the
 * reference. unbind clears the target's fields and throws IllegalStateException if called twice.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

public class ValidateCodeFragment_ViewBinding<T extends ValidateCodeFragment> implements Unbinder {
  protected T target;

  private View resendCodeView;

  private View nextView;

  @UiThread
  public ValidateCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.validationCode_ET = Utils.findRequiredViewAsType(source, R.id.et_register_validate_code, "field 'validationCode_ET'", EditText.class);
    // The resend button is both a bound field and a click source, so one lookup serves both, and
    // castView checks its type as RequestSMSVCB.
    view = Utils.findRequiredView(source, R.id.VCB_resendCode, "field 'requestSMSVCB' and method 'clickEvent'");
    target.requestSMSVCB = Utils.castView(view, R.id.VCB_resendCode, "field 'requestSMSVCB'", RequestSMSVCB.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Same pattern for the next button: one lookup gives the next_TV field and the view that gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_register_validate_code_next, "field 'next_TV' and method 'clickEvent'");
    target.next_TV = Utils.castView(view, R.id.tv_register_validate_code_next, "field 'next_TV'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.validationCode_ET = null;
    target.requestSMSVCB = null;
    target.next_TV = null;

    // Removing the listeners drops the closures that hold the fragment.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
