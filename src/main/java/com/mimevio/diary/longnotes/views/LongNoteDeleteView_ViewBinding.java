/*
 * Connects a LongNoteDeleteView to its delete TextView by id. unbind releases the field and the
 * target, and calling it twice throws IllegalStateException.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteDeleteView_ViewBinding<T extends LongNoteDeleteView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNoteDeleteView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or isn't a TextView.
    target.tvLongNoteDelete = Utils.findRequiredViewAsType(source, R.id.tv_long_note_delete, "field 'tvLongNoteDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLongNoteDelete = null;

    this.target = null;
  }
}
