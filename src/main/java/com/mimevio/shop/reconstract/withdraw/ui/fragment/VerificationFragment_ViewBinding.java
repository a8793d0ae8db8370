/*
 * Connects VerificationFragment's annotated fields and click methods to views in its inflated
 * layout, and undoes this on unbind. The constructor finds each required id in the source view,
 * casts it and stores it in the target. For the three clickable views, the close icon, the timer
 * label and submit, it keeps a reference and sets a debouncing listener that calls the matching
 * method. unbind nulls the seven fields, removes those listeners and drops the target, so a second
 * call throws. It runs when the fragment calls ButterKnife.bind in onCreateView.
 */
package com.mimevio.shop.reconstract.withdraw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * @className: VerificationFragment_ViewBinding
 * @packageName：com.mimevio.shop.reconstract.withdraw.ui.fragment
 */

public class VerificationFragment_ViewBinding<T extends VerificationFragment> implements Unbinder {
  protected T target;

  private View view2131692090;

  /**
   * Held, like the other two view fields, only so unbind can remove its listener.
   */
  private View view2131690553;

  private View view2131690502;

  @UiThread
  public VerificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_pop_cancel, "field 'ivPopCancel' and method 'closePop'");
    target.ivPopCancel = Utils.castView(view, R.id.iv_pop_cancel, "field 'ivPopCancel'", ImageView.class);
    view2131692090 = view;
    // A debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePop();
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // tvTime is both a bound field and the click target for verificationClick, which is how the
    // resend label requests a new code.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'verificationClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verificationClick();
      }
    });
    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    // Submit clicks go to submitClick through the same lookup, cast and listener pattern.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131690502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // mainContent and tvPhoneNo are only read or written by the fragment, so typed lookups without
    // listeners suffice.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target set to null marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPopCancel = null;
    target.etVerification = null;
    target.tvTime = null;
    target.tvErr = null;
    target.tvSubmit = null;
    target.mainContent = null;
    target.tvPhoneNo = null;

    // Removing the listeners stops the views from holding the fragment through their callbacks.
    view2131692090.setOnClickListener(null);
    view2131692090 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690502.setOnClickListener(null);
    view2131690502 = null;

    // Dropping the target arms the guard above for any later call.
    this.target = null;
  }
}
