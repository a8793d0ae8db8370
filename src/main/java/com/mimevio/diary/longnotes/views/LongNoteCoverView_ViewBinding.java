/*
 * Connects a LongNoteCoverView to its four child views by id and releases them on unbind. Each
 * lookup requires the id to exist with the stated type, so a layout missing any of them fails in
 * the constructor with a message naming the field. A second unbind throws IllegalStateException
 * because the target is already gone.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteCoverView_ViewBinding<T extends LongNoteCoverView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNoteCoverView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLongNoteAddCoverPlus = Utils.findRequiredViewAsType(source, R.id.iv_long_note_add_cover_plus, "field 'ivLongNoteAddCoverPlus'", ImageView.class);
    target.llLongNoteCoverHintLayout = Utils.findRequiredViewAsType(source, R.id.ll_long_note_cover_hint_layout, "field 'llLongNoteCoverHintLayout'", RelativeLayout.class);
    target.ivLongNoteCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_long_note_cover_img, "field 'ivLongNoteCoverImg'", ImageView.class);
    target.ivLongNoteCoverSwitch = Utils.findRequiredViewAsType(source, R.id.iv_long_note_cover_switch, "field 'ivLongNoteCoverSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLongNoteAddCoverPlus = null;
    target.llLongNoteCoverHintLayout = null;
    target.ivLongNoteCoverImg = null;
    target.ivLongNoteCoverSwitch = null;

    // Releasing the target stops the binding from holding on to the view.
    this.target = null;
  }
}
