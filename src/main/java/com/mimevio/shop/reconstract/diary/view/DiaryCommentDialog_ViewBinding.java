/*
 * Binds DiaryCommentDialog's comment layout by ID, failing at bind time if the layout lacks it,
 * and clears the field in unbind.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class DiaryCommentDialog_ViewBinding<T extends DiaryCommentDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DiaryCommentDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.prodComment_CL = Utils.findRequiredViewAsType(source, R.id.diary_comment_input, "field 'prodComment_CL'", DiaryCommentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prodComment_CL = null;

    this.target = null;
  }
}
