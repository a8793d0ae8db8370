/*
 * Connects a LongNoteContentView to its EditText by id. unbind releases the field and the target,
 * and calling unbind again throws IllegalStateException.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteContentView_ViewBinding<T extends LongNoteContentView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNoteContentView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming this field if the id is missing or isn't an EditText.
    target.edLongNoteCotent = Utils.findRequiredViewAsType(source, R.id.ed_long_note_cotent, "field 'edLongNoteCotent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLongNoteCotent = null;

    this.target = null;
  }
}
