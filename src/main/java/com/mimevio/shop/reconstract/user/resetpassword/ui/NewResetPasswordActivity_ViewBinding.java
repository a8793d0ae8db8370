/*
 * Wires NewResetPasswordActivity to its views: the constructor looks up the title text and puts a
 * debounced click listener on the back button that calls finishPage. unbind clears both so the
 * activity's views can be released.
 */
package com.mimevio.shop.reconstract.user.resetpassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class NewResetPasswordActivity_ViewBinding<T extends NewResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view2131690163;

  @UiThread
  public NewResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName_TV = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_register_titlename, "field 'titleName_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back_register, "method 'finishPage'");
    view2131690163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName_TV = null;

    view2131690163.setOnClickListener(null);
    view2131690163 = null;

    this.target = null;
  }
}
