package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class ProductCommentItemView_ViewBinding<T extends ProductCommentItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductCommentItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.posterName_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_comment_item_poster, "field 'posterName_TV'", TextView.class);
    target.postTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_comment_publish_time, "field 'postTime_TV'", TextView.class);
    target.receiverName_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_comment_receiver, "field 'receiverName_TV'", TextView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_comment_content, "field 'content_TV'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.fciv_comment_ask_avatar, "field 'avatar'", FrameCircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.posterName_TV = null;
    target.postTime_TV = null;
    target.receiverName_TV = null;
    target.content_TV = null;
    target.avatar = null;

    this.target = null;
  }
}
