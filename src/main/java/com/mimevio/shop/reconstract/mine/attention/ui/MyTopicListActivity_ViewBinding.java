/*
 * Binds the activity's topBar field to the TopBar found under its id in the source view, and sets
 * that field back to null on unbind.
 */
package com.mimevio.shop.reconstract.mine.attention.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.topbar.TopBar;

public class MyTopicListActivity_ViewBinding<T extends MyTopicListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_attention_list, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;

    this.target = null;
  }
}
