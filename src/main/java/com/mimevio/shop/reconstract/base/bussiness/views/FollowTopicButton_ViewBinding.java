/*
 * Looks up the four child views of a FollowTopicButton by id in the given source view and stores
 * them in its fields; unbind sets them back to null. FollowTopicButton passes its inflated
 * buttonView as the source.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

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

public class FollowTopicButton_ViewBinding<T extends FollowTopicButton> implements Unbinder {
  protected T target;

  @UiThread
  public FollowTopicButton_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required, so a source without one of these ids, or with another view class
    // there, fails during binding.
    target.mFollowContent_LL = Utils.findRequiredViewAsType(source, R.id.ll_follow_content, "field 'mFollowContent_LL'", LinearLayout.class);
    target.followState_IV = Utils.findRequiredViewAsType(source, R.id.iv_follow_button_state, "field 'followState_IV'", ImageView.class);
    target.followState_TV = Utils.findRequiredViewAsType(source, R.id.tv_follow_button_state, "field 'followState_TV'", TextView.class);
    target.processing_PW = Utils.findRequiredViewAsType(source, R.id.pb_follow_button_processing, "field 'processing_PW'", ProgressWheel.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFollowContent_LL = null;
    target.followState_IV = null;
    target.followState_TV = null;
    target.processing_PW = null;

    this.target = null;
  }
}
