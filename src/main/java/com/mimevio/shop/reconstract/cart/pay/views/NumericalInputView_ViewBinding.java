/*
 * Connects a NumericalInputView to its inflated layout. The constructor looks up the minus button,
 * the edit field and the plus button by id and stores them in the target's package-visible fields.
 * It also routes each button's clicks to decNumericalValue or ascNumericalValue. unbind reverses
 * this by clearing the fields and both click listeners, and it may run only once.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

//region generated
public class NumericalInputView_ViewBinding<T extends NumericalInputView> implements Unbinder {
  protected T target;
  /**
   * Kept so unbind can remove the listener from the same view after the target's field has been
   * nulled.
   */
  private View decView;
  private View ascView;
  @UiThread
  public NumericalInputView_ViewBinding(final T target, View view) {
    this.target = target;
    // Fails with the quoted description if the layout has no view with this id.
    View decButton = Utils.findRequiredView(view, R.id.btn_numerical_dec, "field 'btn_numerical_dec' and method 'decNumericalValue'");
    target.btn_numerical_dec = Utils.castView(decButton, R.id.btn_numerical_dec, "field 'btn_numerical_dec'", Button.class);
    decView = decButton;
    // A ButterKnife debouncing listener, which collapses rapid repeat taps before calling the
    // target.
    decButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.decNumericalValue();
      }
    });

    target.edit_numerical_input = Utils.findRequiredViewAsType(view, R.id.edit_numerical_input, "field 'edit_numerical_input'", EditText.class);
    View ascButton = Utils.findRequiredView(view, R.id.btn_numerical_asc, "field 'btn_numerical_asc' and method 'ascNumericalValue'");
    target.btn_numerical_asc = Utils.castView(ascButton, R.id.btn_numerical_asc, "field 'btn_numerical_asc'", Button.class);
    ascView = ascButton;
    ascButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.ascNumericalValue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_numerical_dec = null;
    target.edit_numerical_input = null;
    target.btn_numerical_asc = null;

    decView.setOnClickListener(null);
    decView = null;
    ascView.setOnClickListener(null);
    ascView = null;

    this.target = null;
  }
}
//endregion
