package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ChatAdapter$TimeViewHolder_ViewBinding<T extends ChatAdapter.TimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$TimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTime = null;

    this.target = null;
  }
}
