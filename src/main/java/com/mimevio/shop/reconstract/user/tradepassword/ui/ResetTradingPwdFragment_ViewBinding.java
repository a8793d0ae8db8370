/*
 * Binds ResetTradingPwdFragment's five view fields to views found by id, and sets them back to
 * null on unbind.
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

public class ResetTradingPwdFragment_ViewBinding<T extends ResetTradingPwdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResetTradingPwdFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or holds a different view type, and
    // the quoted field name is used in that error.
    target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.edOldPassword, "field 'edOldPassword'", EditText.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edValidatePassword = Utils.findRequiredViewAsType(source, R.id.edValidatePassword, "field 'edValidatePassword'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvSetUpPasswordTip = Utils.findRequiredViewAsType(source, R.id.tvSetUpPasswordTip, "field 'tvSetUpPasswordTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edValidatePassword = null;
    target.tvNext = null;
    target.tvSetUpPasswordTip = null;

    this.target = null;
  }
}
