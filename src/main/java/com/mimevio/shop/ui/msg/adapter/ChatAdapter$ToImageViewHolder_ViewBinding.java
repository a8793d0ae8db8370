package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.R;

public class ChatAdapter$ToImageViewHolder_ViewBinding<T extends ChatAdapter.ToImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ToImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.pictureView = Utils.findRequiredView(source, R.id.picture_layout, "field 'pictureView'");
    target.picture = Utils.findRequiredViewAsType(source, R.id.content, "field 'picture'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.pictureView = null;
    target.picture = null;

    this.target = null;
  }
}
