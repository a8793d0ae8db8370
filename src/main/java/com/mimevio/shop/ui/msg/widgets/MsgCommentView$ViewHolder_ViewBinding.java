/*
 * Fills the seven fields of MsgCommentView.ViewHolder from views under the source view and clears
 * them on unbind. ButterKnife.bind(holder, view) finds this class by the holder's binary name plus
 * _ViewBinding and uses the (target, source) constructor.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MsgCommentView$ViewHolder_ViewBinding<T extends MsgCommentView.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null after that.
   */
  protected T target;

  @UiThread
  public MsgCommentView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageRectHeader = Utils.findRequiredViewAsType(source, R.id.message_rect_header, "field 'messageRectHeader'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    // Field tagDesc pairs with id tv_tag_desc. Their names differ, so renaming either one must
    // keep this pairing and the quoted field name in step.
    target.tagDesc = Utils.findRequiredViewAsType(source, R.id.tv_tag_desc, "field 'tagDesc'", TextView.class);
    target.framePic = Utils.findRequiredViewAsType(source, R.id.frame_pic, "field 'framePic'", FrameLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRectHeader = null;
    target.messageTitle = null;
    target.messageContent = null;
    target.messageDate = null;
    target.tagDesc = null;
    target.framePic = null;
    target.ivPic = null;

    this.target = null;
  }
}
