package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.R;

public class ChatAdapter$FromTextViewHolder_ViewBinding<T extends ChatAdapter.FromTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$FromTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.chatProgressBar = Utils.findRequiredViewAsType(source, R.id.chat_progress, "field 'chatProgressBar'", ProgressBar.class);
    target.chatFailTip = Utils.findRequiredViewAsType(source, R.id.chat_fail_tip, "field 'chatFailTip'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.chatProgressBar = null;
    target.chatFailTip = null;
    target.content = null;

    this.target = null;
  }
}
