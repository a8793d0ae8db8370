/*
 * Connects HomeTitleView's seven bound fields to children of a source view by id, and clears them
 * again. Each lookup in the constructor throws if the id is missing or the view has the wrong
 * type, and the message names the field. unbind sets every field and then target to null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeTitleView_ViewBinding<T extends HomeTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_title_icon, "field 'titleIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_home_title_name, "field 'title'", TextView.class);
    target.titleCountdown = Utils.findRequiredViewAsType(source, R.id.tv_home_title_countdown, "field 'titleCountdown'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.v_home_title_bottom_line, "field 'bottomLine'");
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.rl_home_title_activity_layout, "field 'activityLayout'", RelativeLayout.class);
    target.activityBg = Utils.findRequiredViewAsType(source, R.id.iv_home_title_activity_bg, "field 'activityBg'", ImageView.class);
    target.activitySubTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_title_activity_sub_title, "field 'activitySubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also marks whether the binding is live: it is null only after unbind, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleIcon = null;
    target.title = null;
    target.titleCountdown = null;
    target.bottomLine = null;
    target.activityLayout = null;
    target.activityBg = null;
    target.activitySubTitle = null;

    this.target = null;
  }
}
