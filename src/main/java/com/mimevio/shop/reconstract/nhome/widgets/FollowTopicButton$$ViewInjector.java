/*
 * Binds the four FollowTopicButton fields to views found by id in the given source;
 * FollowTopicButton passes its inflated contentView as that source, not itself. A missing id fails
 * injection with an error naming the field.
 */
package com.mimevio.shop.reconstract.nhome.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.ProgressWheel;

public class FollowTopicButton$$ViewInjector<T extends FollowTopicButton> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView searches the source, and castView converts each result to the declared field
   * type, such as ProgressWheel.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) { 

    View view;
    view = finder.findRequiredView(source, R.id.ll_follow_content, "field 'mFollowContent_LL'");
    target.mFollowContent_LL = finder.castView(view, R.id.ll_follow_content, "field 'mFollowContent_LL'");
    view = finder.findRequiredView(source, R.id.iv_follow_button_state, "field 'followState_IV'");
    target.followState_IV = finder.castView(view, R.id.iv_follow_button_state, "field 'followState_IV'");
    view = finder.findRequiredView(source, R.id.tv_follow_button_state, "field 'followState_TV'");
    target.followState_TV = finder.castView(view, R.id.tv_follow_button_state, "field 'followState_TV'");
    view = finder.findRequiredView(source, R.id.pb_follow_button_processing, "field 'processing_PW'");
    target.processing_PW = finder.castView(view, R.id.pb_follow_button_processing, "field 'processing_PW'");
  }

  /**
   * Nulls each bound reference so the button no longer holds the inflated views.
   */
  @Override public void reset(T target) {
    target.mFollowContent_LL = null;
    target.followState_IV = null;
    target.followState_TV = null;
    target.processing_PW = null;
  }
}
