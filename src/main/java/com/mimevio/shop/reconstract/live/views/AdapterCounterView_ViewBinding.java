/*
 * Binds the counter view's current and total TextViews from the source view, failing if either id
 * is missing or is not a TextView. unbind clears both fields and throws if called twice.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AdapterCounterView_ViewBinding<T extends AdapterCounterView> implements Unbinder {
  protected T target;

  @UiThread
  public AdapterCounterView_ViewBinding(T target, View source) {
    this.target = target;

    target.counterCur_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_counter_current, "field 'counterCur_TV'", TextView.class);
    target.counterTotal_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_counter_total, "field 'counterTotal_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.counterCur_TV = null;
    target.counterTotal_TV = null;

    this.target = null;
  }
}
