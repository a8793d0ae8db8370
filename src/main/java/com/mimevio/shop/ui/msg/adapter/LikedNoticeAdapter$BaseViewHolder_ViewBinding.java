package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Binds message_divider. findRequiredView throws if the layout has no such id.
 */
public class LikedNoticeAdapter$BaseViewHolder_ViewBinding<T extends LikedNoticeAdapter.BaseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LikedNoticeAdapter$BaseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.separatorView = Utils.findRequiredView(source, R.id.message_divider, "field 'separatorView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.separatorView = null;

    this.target = null;
  }
}
