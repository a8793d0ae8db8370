package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.CountView;

/**
 * All six views are required. line is found as a plain View, and the others are type-checked.
 */
public class MessagesAdapter$ViewHolderChat_ViewBinding<T extends MessagesAdapter.ViewHolderChat> implements Unbinder {
  protected T target;

  @UiThread
  public MessagesAdapter$ViewHolderChat_ViewBinding(T target, View source) {
    this.target = target;

    target.circleHeader = Utils.findRequiredViewAsType(source, R.id.message_circle_header, "field 'circleHeader'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'count'", CountView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleHeader = null;
    target.title = null;
    target.content = null;
    target.date = null;
    target.count = null;
    target.line = null;

    this.target = null;
  }
}
