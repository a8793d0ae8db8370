/*
 * Butter Knife binding that fills FollowButton's four annotated view fields from the inflated
 * follow layout and clears them again on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails during binding rather than later as a null field.
 */
package com.mimevio.shop.reconstract.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.ProgressWheel;

public class FollowButton_ViewBinding<T extends FollowButton> implements Unbinder {
  protected T target;

  @UiThread
  public FollowButton_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing.
    target.mFollowContent_LL = Utils.findRequiredViewAsType(source, R.id.ll_follow_content, "field 'mFollowContent_LL'", LinearLayout.class);
    target.followState_IV = Utils.findRequiredViewAsType(source, R.id.iv_follow_button_state, "field 'followState_IV'", ImageView.class);
    target.followState_TV = Utils.findRequiredViewAsType(source, R.id.tv_follow_button_state, "field 'followState_TV'", TextView.class);
    target.processing_PW = Utils.findRequiredViewAsType(source, R.id.pb_follow_button_processing, "field 'processing_PW'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFollowContent_LL = null;
    target.followState_IV = null;
    target.followState_TV = null;
    target.processing_PW = null;

    this.target = null;
  }
}
