/*
 * Binds the ButtonProgressBar's text and progress views by id from a source view, and clears both
 * fields again on unbind. Each lookup throws if the id is absent or the view has the wrong type,
 * and a second unbind throws because target is already null.
 */
package com.mimevio.shop.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ButtonProgressBar_ViewBinding<T extends ButtonProgressBar> implements Unbinder {
  protected T target;

  @UiThread
  public ButtonProgressBar_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_progress, "field 'tvLogin'", TextView.class);
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login_progress, "field 'pbLogin'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogin = null;
    target.pbLogin = null;

    this.target = null;
  }
}
