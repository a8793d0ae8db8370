/*
 * Wires the activity's views once its layout is set. The title TextView goes into title_TV, and a
 * click on the return icon runs onClick through a listener that drops rapid repeat clicks.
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

public class SecurityMainEntranceActivity_ViewBinding<T extends SecurityMainEntranceActivity> implements Unbinder {
  protected T target;

  private View viewReturn;

  @UiThread
  public SecurityMainEntranceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;

    // Detaching the listener drops the view's reference to the activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;

    this.target = null;
  }
}
