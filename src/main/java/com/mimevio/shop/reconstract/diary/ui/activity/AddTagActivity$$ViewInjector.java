/*
 * Binds AddTagActivity's six view fields to views in its layout and hooks up the cancel and save
 * buttons. inject looks up each view by id in source, casts it to the field's type and stores it
 * on the target. For iv_cancel and btn_save it also attaches a click listener that calls
 * finishActivity or save. reset clears the same six fields. inject needs the layout already in
 * place, since every lookup is required.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class AddTagActivity$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.ui.activity.AddTagActivity> implements ButterKnife.Injector<T> {

@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is missing. The same
    // local view is reused below to attach the click listener.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'finishActivity'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    // The debouncing listener drops clicks that come too quickly after one it has just handled, so
    // a double tap calls finishActivity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'save'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.save();
        }
      });
    view = finder.findRequiredView(source, R.id.tag_scroll, "field 'tagScroll'");
    target.tagScroll = finder.castView(view, R.id.tag_scroll, "field 'tagScroll'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.linear_container, "field 'linearContainer'");
    target.linearContainer = finder.castView(view, R.id.linear_container, "field 'linearContainer'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.ivCancel = null;
    target.etFilter = null;
    target.btnSave = null;
    target.tagScroll = null;
    target.loadingLayout = null;
    target.linearContainer = null;
  }
}
