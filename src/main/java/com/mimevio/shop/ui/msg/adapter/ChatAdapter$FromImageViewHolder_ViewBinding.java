package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.R;

public class ChatAdapter$FromImageViewHolder_ViewBinding<T extends ChatAdapter.FromImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$FromImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.chatProgressBar = Utils.findRequiredViewAsType(source, R.id.chat_progress, "field 'chatProgressBar'", ProgressBar.class);
    target.chatFailTip = Utils.findRequiredViewAsType(source, R.id.chat_fail_tip, "field 'chatFailTip'", ImageView.class);
    target.pictureView = Utils.findRequiredView(source, R.id.picture_layout, "field 'pictureView'");
    target.picture = Utils.findRequiredViewAsType(source, R.id.content, "field 'picture'", ImageView.class);
    target.percentTip = Utils.findRequiredViewAsType(source, R.id.progress_tip, "field 'percentTip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.chatProgressBar = null;
    target.chatFailTip = null;
    target.pictureView = null;
    target.picture = null;
    target.percentTip = null;

    this.target = null;
  }
}
