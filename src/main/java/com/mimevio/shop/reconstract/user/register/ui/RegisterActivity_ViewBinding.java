/*
 * Wires RegisterActivity's views once ButterKnife.bind runs: it sets fragmentContainer from the
 * layout and makes the back button call goToOtherPage. The button view is kept so unbind can
 * detach its listener. unbind reverses both steps and may run only once; a second call throws
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_register_fragment_activity, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back_register, "method 'goToOtherPage'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first, so
    // a double tap calls goToOtherPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOtherPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;

    // Removing the listener drops the closure that holds the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
