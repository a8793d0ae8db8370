/*
 * Binds the settings row's name text, description text and switch by id from a source view into
 * the view's fields, and clears all three on unbind. Each lookup throws if the id is missing or
 * the type differs, and a second unbind throws because target is then null.
 */
package com.mimevio.shop.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class NotifySettingView_ViewBinding<T extends NotifySettingView> implements Unbinder {
  protected T target;

  @UiThread
  public NotifySettingView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivCheckState = Utils.findRequiredViewAsType(source, R.id.iv_check_state, "field 'ivCheckState'", SwitchCompat.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.ivCheckState = null;

    this.target = null;
  }
}
