package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

/**
 * Binds on top of the separator binding. All four views are required with the given types, or the
 * constructor throws.
 */
public class LikedNoticeAdapter$AttentionItemViewHolder_ViewBinding<T extends LikedNoticeAdapter.AttentionItemViewHolder> extends LikedNoticeAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public LikedNoticeAdapter$AttentionItemViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because that call sets this.target to null.
    LikedNoticeAdapter.AttentionItemViewHolder target = this.target;

    super.unbind();

    target.date = null;
    target.content = null;
    target.header = null;
    target.nickName = null;
  }
}
