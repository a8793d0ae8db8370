package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.R;

public class ChatAdapter$ToTextViewHolder_ViewBinding<T extends ChatAdapter.ToTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ToTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.content = null;

    this.target = null;
  }
}
