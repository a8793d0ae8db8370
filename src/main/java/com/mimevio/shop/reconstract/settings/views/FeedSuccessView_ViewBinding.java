/*
 * ButterKnife binding for FeedSuccessView. It looks up btn_finish in the source view, stores it in
 * btnFinish, and sets a debouncing click listener that calls onClick. unbind reverses all of this.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class FeedSuccessView_ViewBinding<T extends FeedSuccessView> implements Unbinder {
  protected T target;

  private View viewBtnFinish;

  @UiThread
  public FeedSuccessView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_finish is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // The view is kept so unbind can remove its listener even after target.btnFinish is cleared.
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFinish = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;

    this.target = null;
  }
}
