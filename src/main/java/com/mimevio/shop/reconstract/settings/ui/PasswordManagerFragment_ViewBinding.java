/*
 * Binds PasswordManagerFragment's four view fields to views in its inflated root and forwards
 * debounced clicks on the save view to the fragment's no-argument onClick. The save view is also
 * held here so unbind can remove its listener. unbind nulls the fields, the listener and the
 * target, and works only once.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class PasswordManagerFragment_ViewBinding<T extends PasswordManagerFragment> implements Unbinder {
  protected T target;

  /**
   * The save view is kept so unbind can detach its listener.
   */
  private View saveView;

  @UiThread
  public PasswordManagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tips_TV = Utils.findRequiredViewAsType(source, R.id.tv_security_change_password_tips, "field 'tips_TV'", TextView.class);
    target.newPwd_ET = Utils.findRequiredViewAsType(source, R.id.et_account_security_change_loginpwd_new, "field 'newPwd_ET'", EditText.class);
    target.repeatPwd_ET = Utils.findRequiredViewAsType(source, R.id.et_account_security_change_loginpwd_new_repeat, "field 'repeatPwd_ET'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_account_security_change_password_save, "field 'save_TV' and method 'onClick'");
    target.save_TV = Utils.castView(view, R.id.tv_account_security_change_password_save, "field 'save_TV'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind, such as a second onDestroyView without a fresh bind, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips_TV = null;
    target.newPwd_ET = null;
    target.repeatPwd_ET = null;
    target.save_TV = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
