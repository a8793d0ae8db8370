package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.R;

public class ChatAdapter$TipViewHolder_ViewBinding<T extends ChatAdapter.TipViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$TipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chatTip = Utils.findRequiredViewAsType(source, R.id.chat_tip, "field 'chatTip'", EmojiconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTip = null;

    this.target = null;
  }
}
