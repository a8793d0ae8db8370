/*
 * ButterKnife binding for TopicHeaderView: the constructor fills the picture, title, description
 * and follow-button fields from the inflated source by id and type, and unbind sets all four back
 * to null and drops the target.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class TopicHeaderView_ViewBinding<T extends TopicHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public TopicHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view is not of the given class.
    target.headerPic = Utils.findRequiredViewAsType(source, R.id.topic_combine_header_pic, "field 'headerPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_combine_header_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_topic_combine_header_describe, "field 'tvDescribe'", TextView.class);
    target.followTopicButton = Utils.findRequiredViewAsType(source, R.id.ftb_topic_combine_follow, "field 'followTopicButton'", FollowTopicButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerPic = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.followTopicButton = null;

    this.target = null;
  }
}
