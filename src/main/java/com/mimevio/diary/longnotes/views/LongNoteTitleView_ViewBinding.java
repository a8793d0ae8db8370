/*
 * Connects the three view fields of a LongNoteTitleView to the inflated layout by id, and clears
 * them again on unbind.
 */
package com.mimevio.diary.longnotes.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class LongNoteTitleView_ViewBinding<T extends LongNoteTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public LongNoteTitleView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not an EditText, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_long_note_title_input, "field 'title'", EditText.class);
    target.textLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_long_note_title_text_limit, "field 'textLimitHint'", TextView.class);
    target.titleHintImg = Utils.findRequiredViewAsType(source, R.id.iv_long_note_title_img, "field 'titleHintImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.textLimitHint = null;
    target.titleHintImg = null;

    // Dropping the reference makes this binding single-use.
    this.target = null;
  }
}
