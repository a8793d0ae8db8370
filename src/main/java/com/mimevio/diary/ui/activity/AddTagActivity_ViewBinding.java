/*
 * Binds AddTagActivity's views by id into its fields and routes clicks on the cancel and save
 * views to finishActivity and save. The constructor does all the binding, and unbind undoes it in
 * the same field order. After unbind, the instance keeps no reference to the activity.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View cancelView;

  private View saveView;

  @UiThread
  public AddTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw, naming the field and method described here.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'finishActivity'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
    cancelView = view;
    // After one accepted click, this debouncing listener ignores further clicks until the main
    // thread runs its next posted task, so a double tap calls finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
    target.tagScroll = Utils.findRequiredViewAsType(source, R.id.tag_scroll, "field 'tagScroll'", ScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.etFilter = null;
    target.btnSave = null;
    target.linearContainer = null;
    target.tagScroll = null;
    target.loadingLayout = null;

    // Clearing the listeners drops the anonymous listeners' hold on target, and with it the
    // activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
