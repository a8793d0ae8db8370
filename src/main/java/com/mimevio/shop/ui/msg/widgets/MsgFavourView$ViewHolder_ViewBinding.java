/*
 * Binds the eight fields of MsgFavourView.ViewHolder to views found by id under source, and nulls
 * them on unbind. ButterKnife.bind(holder, view) locates this class through the holder's binary
 * name plus _ViewBinding.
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
import com.tortanix.framework.ui.textview.IconTextView;

public class MsgFavourView$ViewHolder_ViewBinding<T extends MsgFavourView.ViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind, and is null after that, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public MsgFavourView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageRectHeader = Utils.findRequiredViewAsType(source, R.id.message_rect_header, "field 'messageRectHeader'", ImageView.class);
    // CountView resolves from this package. The lookup throws if the view under message_count is
    // not a CountView.
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", CountView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", IconTextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    // line is a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iVFavour = Utils.findRequiredViewAsType(source, R.id.iv_favour, "field 'iVFavour'", ImageView.class);
    // Field and id names differ here (iVFavour with iv_favour, tvTagDesc with tv_tag_desc). The
    // quoted strings name the fields in any lookup error.
    target.tvTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_tag_desc, "field 'tvTagDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRectHeader = null;
    target.messageCount = null;
    target.messageTitle = null;
    target.messageContent = null;
    target.messageDate = null;
    target.line = null;
    target.iVFavour = null;
    target.tvTagDesc = null;

    this.target = null;
  }
}
