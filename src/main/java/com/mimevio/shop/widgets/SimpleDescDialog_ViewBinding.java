/*
 * ButterKnife binding for SimpleDescDialog. The constructor finds the title, content, OK button
 * and content container in the source view, assigns them to the target's fields, and wires the
 * button to the target's closeFragment. unbind clears those fields and the listener, and can
 * succeed only once.
 */
package com.mimevio.shop.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SimpleDescDialog_ViewBinding<T extends SimpleDescDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's button field is nulled.
   */
  private View btnOkView;

  @UiThread
  public SimpleDescDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // A required lookup: a missing id makes it throw, and the quoted text names both the field and
    // the method in the error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'closeFragment'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap calls closeFragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFragment();
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.btnOk = null;
    target.contentView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
