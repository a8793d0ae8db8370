/*
 * Wires the msg_count view into MessagePointView.msgCount and fails if the view is missing or of
 * the wrong type. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

public class MessagePointView_ViewBinding<T extends MessagePointView> implements Unbinder {
  protected T target;

  @UiThread
  public MessagePointView_ViewBinding(T target, View source) {
    this.target = target;

    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", CountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgCount = null;

    this.target = null;
  }
}
