package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.view.DrawableTextView;

/**
 * The base binding binds the separator first. Each field is required with the given type, so a
 * missing view or a wrong type throws.
 */
public class LikedNoticeAdapter$DiaryViewHolder_ViewBinding<T extends LikedNoticeAdapter.DiaryViewHolder> extends LikedNoticeAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public LikedNoticeAdapter$DiaryViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", DrawableTextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because that call sets this.target to null.
    LikedNoticeAdapter.DiaryViewHolder target = this.target;

    super.unbind();

    target.date = null;
    target.nickName = null;
    target.header = null;
    target.content = null;
    target.picture = null;
  }
}
