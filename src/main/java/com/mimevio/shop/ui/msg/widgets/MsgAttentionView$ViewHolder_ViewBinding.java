/*
 * Wires the five view fields of MsgAttentionView.ViewHolder to views found by id under a source
 * view, and clears them again on unbind. ButterKnife.bind(holder, view) reaches this class by the
 * holder's binary class name plus _ViewBinding and calls the (target, source) constructor. unbind
 * may then be called once.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FollowButton;

public class MsgAttentionView$ViewHolder_ViewBinding<T extends MsgAttentionView.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MsgAttentionView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has another type. The
    // quoted text names the field in that error.
    target.messageRectHeader = Utils.findRequiredViewAsType(source, R.id.message_rect_header, "field 'messageRectHeader'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRectHeader = null;
    target.messageTitle = null;
    target.messageContent = null;
    target.messageDate = null;
    target.btnFollow = null;

    this.target = null;
  }
}
