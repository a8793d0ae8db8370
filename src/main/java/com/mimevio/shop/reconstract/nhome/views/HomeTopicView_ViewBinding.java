/*
 * Attaches HomeTopicView's six bound fields to children of a source view by id, and detaches them
 * again. Each lookup throws if the id is missing or the view has another type, and the message
 * names the field; listProduct must be a HomeTopicHProductView. unbind clears all six fields and
 * then target, so calling it a second time throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class HomeTopicView_ViewBinding<T extends HomeTopicView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTopicView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductUsers = Utils.findRequiredViewAsType(source, R.id.tv_product_users, "field 'tvProductUsers'", TextView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", HomeTopicHProductView.class);
    target.followTopicButton = Utils.findRequiredViewAsType(source, R.id.ftb_home_topic, "field 'followTopicButton'", FollowTopicButton.class);
    target.showDelete = Utils.findRequiredViewAsType(source, R.id.btn_item_show_delete, "field 'showDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTheme = null;
    target.tvProductNum = null;
    target.tvProductUsers = null;
    target.listProduct = null;
    target.followTopicButton = null;
    target.showDelete = null;

    this.target = null;
  }
}
