/*
 * Binds the fragment shown after a bind-email message is sent. It stores the email text view and
 * the tip2 view in the fragment, and it routes clicks on the tip2, login-email-box and resend
 * views to the fragment's onClick. Only two views become fields; the login and resend views are
 * referenced here only so unbind can remove their listeners.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BindEmailSendSuccessFragment_ViewBinding<T extends BindEmailSendSuccessFragment> implements Unbinder {
  protected T target;

  private View tip2View;

  private View loginEmailBoxView;

  private View resendView;

  @UiThread
  public BindEmailSendSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.email_TV = Utils.findRequiredViewAsType(source, R.id.tv_security_bind_email_send_success_email, "field 'email_TV'", TextView.class);
    // The tip2 view is both a field on the fragment and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_security_bind_email_send_success_tip2, "field 'tip2_TV' and method 'onClick'");
    target.tip2_TV = Utils.castView(view, R.id.tv_security_bind_email_send_success_tip2, "field 'tip2_TV'", TextView.class);
    tip2View = view;
    // All three listeners share onClick, which must tell the views apart by id. Debouncing drops
    // rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security_bind_email_success_login_email_box, "method 'onClick'");
    loginEmailBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security_bind_email_success_resend, "method 'onClick'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email_TV = null;
    target.tip2_TV = null;

    tip2View.setOnClickListener(null);
    tip2View = null;
    loginEmailBoxView.setOnClickListener(null);
    loginEmailBoxView = null;
    resendView.setOnClickListener(null);
    resendView = null;

    this.target = null;
  }
}
