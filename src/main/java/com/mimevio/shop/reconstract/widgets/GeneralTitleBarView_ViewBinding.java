/*
 * Butter Knife binding for GeneralTitleBarView that looks up five required views. It handles the
 * back button separately so that it can also attach a click handler calling toGoBack. unbind
 * undoes all of it.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class GeneralTitleBarView_ViewBinding<T extends GeneralTitleBarView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back listener after the target's fields are cleared.
   */
  private View backClickView;

  @UiThread
  public GeneralTitleBarView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLiveListSearch = Utils.findRequiredViewAsType(source, R.id.iv_live_list_search, "field 'ivLiveListSearch'", ImageView.class);
    target.tv_include_titlebar_titleName = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_titleName, "field 'tv_include_titlebar_titleName'", TextView.class);
    // Found as a plain View first because one lookup serves both the field and the click method;
    // the message names both in the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_settings_back, "field 'iv_include_titlebar_settings_back' and method 'toGoBack'");
    target.iv_include_titlebar_settings_back = Utils.castView(view, R.id.iv_include_titlebar_settings_back, "field 'iv_include_titlebar_settings_back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toGoBack();
      }
    });
    target.tbmvHomeHeaderMessage = Utils.findRequiredViewAsType(source, R.id.tbmv_home_header_message, "field 'tbmvHomeHeaderMessage'", ActionBarMoreView.class);
    target.titlebarSettings = Utils.findRequiredViewAsType(source, R.id.titlebar_settings, "field 'titlebarSettings'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLiveListSearch = null;
    target.tv_include_titlebar_titleName = null;
    target.iv_include_titlebar_settings_back = null;
    target.tbmvHomeHeaderMessage = null;
    target.titlebarSettings = null;

    // Detaching the listener drops the anonymous class's reference to the target.
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
