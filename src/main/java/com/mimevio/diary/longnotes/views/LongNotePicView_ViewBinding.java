/*
 * Connects a LongNotePicView to its image, delete button, caption icon and caption field by id.
 * unbind nulls all four and the target. A missing or mistyped id fails in the constructor, and a
 * second unbind throws IllegalStateException.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNotePicView_ViewBinding<T extends LongNotePicView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNotePicView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLongNoteListPic = Utils.findRequiredViewAsType(source, R.id.iv_long_note_list_pic, "field 'ivLongNoteListPic'", ImageView.class);
    target.btnLongNoteListDelete = Utils.findRequiredViewAsType(source, R.id.btn_long_note_list_delete, "field 'btnLongNoteListDelete'", ImageView.class);
    target.ivLongNotePicDescribe = Utils.findRequiredViewAsType(source, R.id.iv_long_note_pic_describe, "field 'ivLongNotePicDescribe'", ImageView.class);
    target.etLongNotePicDescribe = Utils.findRequiredViewAsType(source, R.id.et_long_note_pic_describe, "field 'etLongNotePicDescribe'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is already null after a first unbind, which is what this check detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLongNoteListPic = null;
    target.btnLongNoteListDelete = null;
    target.ivLongNotePicDescribe = null;
    target.etLongNotePicDescribe = null;

    this.target = null;
  }
}
