/*
 * Looks up the seven views of a comment row (avatar, nickname, content, date, product type,
 * product image and divider) in the given root. It stores them in a BaseCommentAdapter.ViewHolder,
 * and unbind clears them all and then the target. A missing id or wrong view type throws during
 * binding with the quoted field description. A second unbind throws IllegalStateException.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class BaseCommentAdapter$ViewHolder_ViewBinding<T extends BaseCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    // The divider, under its field name messageDivivder, is found as an untyped View, so no cast
    // is checked for it.
    target.messageDivivder = Utils.findRequiredView(source, R.id.message_divider, "field 'messageDivivder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerImage = null;
    target.nickName = null;
    target.commentContent = null;
    target.commentDate = null;
    target.productType = null;
    target.productImage = null;
    target.messageDivivder = null;

    this.target = null;
  }
}
