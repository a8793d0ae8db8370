/*
 * Connects the dialog's two buttons to openNotificationSettings and closeNotificationSettings
 * through debouncing click listeners, and keeps the views so unbind can detach them.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class OpenNotificationDialog_ViewBinding<T extends OpenNotificationDialog> implements Unbinder {
  protected T target;

  private View openSettingsView;

  private View closeTipsView;

  @UiThread
  public OpenNotificationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_notification_settings, "method 'openNotificationSettings'");
    openSettingsView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotificationSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_notification_settings_tips, "method 'closeNotificationSettings'");
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeNotificationSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    openSettingsView.setOnClickListener(null);
    openSettingsView = null;
    closeTipsView.setOnClickListener(null);
    closeTipsView = null;

    this.target = null;
  }
}
