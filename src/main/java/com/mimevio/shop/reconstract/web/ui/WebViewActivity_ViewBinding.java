/*
 * Generated Butter Knife binder that fills the activity's five view fields from the given root
 * view and clears them again on unbind.
 */
package com.mimevio.shop.reconstract.web.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;

// Generated code from Butter Knife. Do not modify!
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all five ids.
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.rl_refresh_web_view, "field 'webContainer'", YmtRefreshWebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.view_top_bar_web, "field 'topBar'", RelativeLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.web_bottombar, "field 'bottomBar'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.topHolder = Utils.findRequiredView(source, R.id.v_holder_positon, "field 'topHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fields so the activity no longer holds the views after unbind.
    target.webContainer = null;
    target.topBar = null;
    target.bottomBar = null;
    target.llContainer = null;
    target.topHolder = null;

    this.target = null;
  }
}
