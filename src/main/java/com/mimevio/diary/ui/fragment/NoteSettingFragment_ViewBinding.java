/*
 * Binds NoteSettingFragment's four action text views by id and routes clicks on each of them to
 * choiceMode. It does this through ButterKnife's DebouncingOnClickListener, which suppresses rapid
 * repeat clicks. The views are kept in fields so that unbind can remove their listeners as well as
 * null the fragment's fields.
 */
package com.mimevio.diary.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class NoteSettingFragment_ViewBinding<T extends NoteSettingFragment> implements Unbinder {
  protected T target;

  private View editView;
  private View coverView;
  private View deleteView;
  private View cancelView;

  @UiThread
  public NoteSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not a
    // TextView, so the layout must provide all four ids.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'choiceMode'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceMode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'choiceMode'");
    target.tvCover = Utils.castView(view, R.id.tv_cover, "field 'tvCover'", TextView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceMode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'choiceMode'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceMode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'choiceMode'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceMode(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEdit = null;
    target.tvCover = null;
    target.tvDelete = null;
    target.tvCancel = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment after unbind.
    editView.setOnClickListener(null);
    editView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
