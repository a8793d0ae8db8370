/*
 * Connects a LongNoteProductView to its delete ImageView by id. unbind clears it and the target,
 * and calling unbind twice throws IllegalStateException.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteProductView_ViewBinding<T extends LongNoteProductView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNoteProductView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or isn't an ImageView.
    target.delete = Utils.findRequiredViewAsType(source, R.id.btn_long_note_list_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delete = null;

    this.target = null;
  }
}
