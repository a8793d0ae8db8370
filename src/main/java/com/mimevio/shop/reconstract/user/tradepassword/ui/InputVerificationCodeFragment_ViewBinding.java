/*
 * Binds InputVerificationCodeFragment's four view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

public class InputVerificationCodeFragment_ViewBinding<T extends InputVerificationCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InputVerificationCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and the quoted
    // field name goes into that error.
    target.tvSendVCPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_sendVCPhoneTip, "field 'tvSendVCPhoneTip'", TextView.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_inputVerificationCode, "field 'editVerificationCode'", EditText.class);
    target.requestSMSVCB = Utils.findRequiredViewAsType(source, R.id.btn_RequestSMSVCB, "field 'requestSMSVCB'", RequestSMSVCB.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_Next_inputVerificationCodeLayout, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendVCPhoneTip = null;
    target.editVerificationCode = null;
    target.requestSMSVCB = null;
    target.tvNext = null;

    this.target = null;
  }
}
