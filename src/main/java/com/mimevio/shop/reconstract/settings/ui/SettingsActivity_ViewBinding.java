/*
 * Binds SettingsActivity's views from an inflated source view. It finds each required view by id,
 * assigns five display fields on the target, and wires fourteen views to send debounced clicks to
 * the single target.clickEvent method. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener later. unbind clears the target's fields and these references; it
 * can run only once per binding, because the target is set to null at the end.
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
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

/**
 * T lets a subclass of SettingsActivity reuse this binding while still assigning the
 * package-visible fields declared on SettingsActivity.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * This field and the ones below hold the views that got a click listener, so unbind can remove
   * it; they are not exposed to the target.
   */
  private View titleView;

  private View userInfoView;

  private View securityView;

  private View judgeView;

  private View contactUsView;

  private View aboutUsView;

  private View qaView;

  private View clearCacheView;

  private View logoutView;

  private View backView;

  private View managerOnlineView;

  private View myLikeView;

  private View shareAppView;

  private View pushSettingView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.version_TV = Utils.findRequiredViewAsType(source, R.id.tv_rl_aboutus_right, "field 'version_TV'", TextView.class);
    target.cacheSize_TV = Utils.findRequiredViewAsType(source, R.id.tv_rl_clearCache_right, "field 'cacheSize_TV'", TextView.class);
    target.tipsForSecurity_TV = Utils.findRequiredViewAsType(source, R.id.tv_rl_security_right, "field 'tipsForSecurity_TV'", TextView.class);
    // The title is both an assigned field and a click source, so it is looked up once and then
    // cast separately, keeping a single lookup for both uses.
    view = Utils.findRequiredView(source, R.id.tv_include_titlebar_titleName, "field 'title' and method 'clickEvent'");
    target.title = Utils.castView(view, R.id.tv_include_titlebar_titleName, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not call clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // tbmvessage gets no listener, so no View reference is kept for it and unbind only clears the
    // target field.
    target.tbmvessage = Utils.findRequiredViewAsType(source, R.id.tbmv_home_header_message, "field 'tbmvessage'", ActionBarMoreView.class);
    // Views bound only for their click are not stored on the target; all of them share clickEvent,
    // which must tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'clickEvent'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_security, "method 'clickEvent'");
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_judge, "method 'clickEvent'");
    judgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contactUs, "method 'clickEvent'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'clickEvent'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_QA, "method 'clickEvent'");
    qaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "method 'clickEvent'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_bottome_logout, "method 'clickEvent'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_settings_back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manager_online, "method 'clickEvent'");
    managerOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_like, "method 'clickEvent'");
    myLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_app, "method 'clickEvent'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_setting, "method 'clickEvent'");
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.version_TV = null;
    target.cacheSize_TV = null;
    target.tipsForSecurity_TV = null;
    target.title = null;
    target.tbmvessage = null;

    // Removing the listener before dropping the reference stops the view from keeping the
    // anonymous listener, and through it the target, reachable.
    titleView.setOnClickListener(null);
    titleView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    judgeView.setOnClickListener(null);
    judgeView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    qaView.setOnClickListener(null);
    qaView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    managerOnlineView.setOnClickListener(null);
    managerOnlineView = null;
    myLikeView.setOnClickListener(null);
    myLikeView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
