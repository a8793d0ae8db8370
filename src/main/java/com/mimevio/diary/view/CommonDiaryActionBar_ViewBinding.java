/*
 * ButterKnife binding that assigns the cancel, confirm and title TextViews found under the source
 * view to the target's fields, and sets them back to null on unbind.
 */
package com.mimevio.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class CommonDiaryActionBar_ViewBinding<T extends CommonDiaryActionBar> implements Unbinder {
  protected T target;

  @UiThread
  public CommonDiaryActionBar_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a TextView, naming the field in the message.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;
    target.title = null;

    this.target = null;
  }
}
