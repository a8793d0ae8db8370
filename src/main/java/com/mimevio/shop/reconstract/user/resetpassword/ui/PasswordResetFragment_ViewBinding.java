/*
 * Looks up by id the three views PasswordResetFragment uses and assigns them to its fields, each
 * lookup labelled with the field name for error messages. unbind sets them back to null and drops
 * the target.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

public class PasswordResetFragment_ViewBinding<T extends PasswordResetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordResetFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.validationCode_ET = Utils.findRequiredViewAsType(source, R.id.et_register_validate_code, "field 'validationCode_ET'", EditText.class);
    target.resendBtn_VCB = Utils.findRequiredViewAsType(source, R.id.VCB_resendCode, "field 'resendBtn_VCB'", RequestSMSVCB.class);
    target.next_TV = Utils.findRequiredViewAsType(source, R.id.tv_register_validate_code_next, "field 'next_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment's old view hierarchy be released while the fragment
    // itself lives on.
    target.validationCode_ET = null;
    target.resendBtn_VCB = null;
    target.next_TV = null;

    this.target = null;
  }
}
