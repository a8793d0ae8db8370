/*
 * Connects PasswordFragment's annotated fields and click methods to views in its inflated layout,
 * and undoes this on unbind. The constructor finds each required id in the source view, casts it
 * and stores it in the target. For the three clickable views it also keeps a reference and sets a
 * debouncing listener that calls the matching method. unbind nulls the target's fields, removes
 * those listeners and drops the target, so a second call throws. PasswordFragment reaches the
 * constructor through ButterKnife.bind and calls unbind in onDestroyView.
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
 * @className: PasswordFragment_ViewBinding
 * @packageName：com.mimevio.shop.reconstract.withdraw.ui.fragment
 */

public class PasswordFragment_ViewBinding<T extends PasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this same view.
   */
  private View view2131692090;

  private View view2131690502;

  private View view2131692092;

  @UiThread
  public PasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_pop_cancel, "field 'ivPopCancel' and method 'closePop'");
    target.ivPopCancel = Utils.castView(view, R.id.iv_pop_cancel, "field 'ivPopCancel'", ImageView.class);
    view2131692090 = view;
    // A debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls closePop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePop();
      }
    });
    // The same lookup, cast and listener pattern routes submit clicks to submitClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131690502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // mainContent has no click handler, so a typed lookup is enough.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'showVerif'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    view2131692092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVerif();
      }
    });
    // etPsd also needs only a typed lookup; its text changes are watched inside the fragment.
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target set to null marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPopCancel = null;
    target.tvSubmit = null;
    target.mainContent = null;
    target.tvVerification = null;
    target.etPsd = null;

    // Removing the listeners stops the views from holding the fragment through their callbacks.
    view2131692090.setOnClickListener(null);
    view2131692090 = null;
    view2131690502.setOnClickListener(null);
    view2131690502 = null;
    view2131692092.setOnClickListener(null);
    view2131692092 = null;

    this.target = null;
  }
}
