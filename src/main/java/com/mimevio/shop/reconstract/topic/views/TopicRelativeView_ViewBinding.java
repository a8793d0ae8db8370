/*
 * ButterKnife binding for TopicRelativeView: the constructor looks up the theme, count, buyer,
 * product-strip and follow-button views in the source by id and assigns them with a type check.
 * unbind sets all five fields and the target to null.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class TopicRelativeView_ViewBinding<T extends TopicRelativeView> implements Unbinder {
  protected T target;

  @UiThread
  public TopicRelativeView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductUsers = Utils.findRequiredViewAsType(source, R.id.tv_product_users, "field 'tvProductUsers'", TextView.class);
    // The product strip is cast to the raw TopicRelativeHProductView class, matching the field's
    // declared type.
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", TopicRelativeHProductView.class);
    target.followTopicButton = Utils.findRequiredViewAsType(source, R.id.ftb_home_topic, "field 'followTopicButton'", FollowTopicButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTheme = null;
    target.tvProductNum = null;
    target.tvProductUsers = null;
    target.listProduct = null;
    target.followTopicButton = null;

    this.target = null;
  }
}
