/*
 * Binds ResetPasswordFragment's eight views by id: the account field, resend button and next
 * button, plus the two step layouts and the three password-step controls. The constructor assigns
 * each field through findRequiredViewAsType, which fails with an exception naming the field if a
 * view is missing or has the wrong type. unbind nulls every field and then the target.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

public class ResetPasswordFragment_ViewBinding<T extends ResetPasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here must exist in fragment_register_validate_code, the layout the fragment
    // inflates, because each lookup is required.
    target.llPassInput = Utils.findRequiredViewAsType(source, R.id.ll_reset_pass_input, "field 'llPassInput'", LinearLayout.class);
    target.validationCode_ET = Utils.findRequiredViewAsType(source, R.id.et_register_validate_code, "field 'validationCode_ET'", EditText.class);
    target.resendBtn_VCB = Utils.findRequiredViewAsType(source, R.id.VCB_resendCode, "field 'resendBtn_VCB'", RequestSMSVCB.class);
    target.next_TV = Utils.findRequiredViewAsType(source, R.id.tv_register_validate_code_next, "field 'next_TV'", TextView.class);
    target.llPassSet = Utils.findRequiredViewAsType(source, R.id.ll_reset_pass_set, "field 'llPassSet'", LinearLayout.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_resset_pass, "field 'etPass'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_resset_confirm_pass, "field 'etConfirm'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save_new_pass, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPassInput = null;
    target.validationCode_ET = null;
    target.resendBtn_VCB = null;
    target.next_TV = null;
    target.llPassSet = null;
    target.etPass = null;
    target.etConfirm = null;
    target.tvSave = null;

    // Dropping the target last ensures any later unbind fails the guard above.
    this.target = null;
  }
}
