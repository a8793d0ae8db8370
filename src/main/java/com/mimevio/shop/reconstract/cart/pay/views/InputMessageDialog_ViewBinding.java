/*
 * Fills the four view fields of an InputMessageDialog from a source view by resource id and clears
 * them on unbind. A missing view or one of the wrong type makes construction throw; unbind may run
 * only once.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class InputMessageDialog_ViewBinding<T extends InputMessageDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InputMessageDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The text names the field in the error raised when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.editMessage = null;
    target.cancel = null;
    target.btnOk = null;

    this.target = null;
  }
}
