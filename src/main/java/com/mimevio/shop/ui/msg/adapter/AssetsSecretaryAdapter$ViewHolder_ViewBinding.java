/*
 * Binds the content text, date text and divider of one row view into an
 * AssetsSecretaryAdapter.ViewHolder. unbind nulls those three fields and then the target, and
 * throws IllegalStateException if called a second time.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AssetsSecretaryAdapter$ViewHolder_ViewBinding<T extends AssetsSecretaryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AssetsSecretaryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commentContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'commentContent'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'commentDate'", TextView.class);
    // The divider is looked up as a plain View with no cast, so any view type at that id satisfies
    // the lookup.
    target.messageDivider = Utils.findRequiredView(source, R.id.message_divider, "field 'messageDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentContent = null;
    target.commentDate = null;
    target.messageDivider = null;

    this.target = null;
  }
}
