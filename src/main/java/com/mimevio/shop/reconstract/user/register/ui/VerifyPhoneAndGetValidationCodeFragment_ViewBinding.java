/*
 * Wires VerifyPhoneAndGetValidationCodeFragment to its layout. The constructor looks up the image,
 * both text fields and the next button by id and stores them in the fragment's fields. It also
 * attaches debouncing click listeners to the image and the button that route to clickEvent. unbind
 * nulls those fields, detaches both listeners and clears target, so it can run once per binding.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class VerifyPhoneAndGetValidationCodeFragment_ViewBinding<T extends VerifyPhoneAndGetValidationCodeFragment>
    implements Unbinder {
  protected T target;

  private View verifyCodeView;
  private View nextView;

  @UiThread
  public VerifyPhoneAndGetValidationCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the layout lacks this id; castView does the same when
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_verifycode_register, "field 'verifyCode_IV' and method 'clickEvent'");
    target.verifyCode_IV = Utils.castView(view, R.id.iv_verifycode_register, "field 'verifyCode_IV'", ImageView.class);
    // Kept so unbind can remove the listener after the target fields are cleared.
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvent(clickedView);
      }
    });
    target.phoneNumber_ET = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'phoneNumber_ET'", EditText.class);
    target.verifyCode_ET = Utils.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'verifyCode_ET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_validate_code_next, "field 'next_TV' and method 'clickEvent'");
    target.next_TV = Utils.castView(view, R.id.tv_register_validate_code_next, "field 'next_TV'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvent(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verifyCode_IV = null;
    target.phoneNumber_ET = null;
    target.verifyCode_ET = null;
    target.next_TV = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
