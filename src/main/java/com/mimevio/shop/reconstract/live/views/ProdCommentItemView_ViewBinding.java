/*
 * ButterKnife binding for the comment row: the constructor finds the avatar and content views
 * under the row's root by id and assigns them to the row's fields. It throws if either view is
 * missing or has the wrong type. unbind nulls both fields and the stored target, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.ui.view.DrawableTextView;

public class ProdCommentItemView_ViewBinding<T extends ProdCommentItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ProdCommentItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.posterAvatar_CIV = Utils.findRequiredViewAsType(source, R.id.civ_prod_comment_item_poster_avatar, "field 'posterAvatar_CIV'", CircleImageView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.dtv_prod_comment_item_content, "field 'content_TV'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.posterAvatar_CIV = null;
    target.content_TV = null;

    this.target = null;
  }
}
