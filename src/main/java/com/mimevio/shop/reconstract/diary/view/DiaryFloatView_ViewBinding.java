/*
 * Binds DiaryFloatView's four views by id and sends their clicks to its onClick. The constructor
 * looks up each required view, casts it into the matching target field and keeps its own reference
 * for cleanup. unbind reverses this: it nulls the target fields, removes the click listeners and
 * releases the target, and it may run only once.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class DiaryFloatView_ViewBinding<T extends DiaryFloatView> implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds null and throws.
   */
  protected T target;

  /**
   * Kept apart from the target fields so unbind can still remove the listener after those fields
   * are cleared.
   */
  private View viewIvWrite;

  private View viewDraftLayout;

  private View viewLongNoteLayout;

  private View viewCommentLayout;

  @UiThread
  public DiaryFloatView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field and method if the id is missing from
    // source, and castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onClick'");
    target.ivWrite = Utils.castView(view, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    viewIvWrite = view;
    // Each click goes through the library's debouncing listener before reaching onClick; all four
    // views call that one method, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_layout, "field 'draftLayout' and method 'onClick'");
    target.draftLayout = Utils.castView(view, R.id.draft_layout, "field 'draftLayout'", RelativeLayout.class);
    viewDraftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_note_layout, "field 'longNoteLayout' and method 'onClick'");
    target.longNoteLayout = Utils.castView(view, R.id.long_note_layout, "field 'longNoteLayout'", RelativeLayout.class);
    viewLongNoteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWrite = null;
    target.draftLayout = null;
    target.longNoteLayout = null;
    target.commentLayout = null;

    // Removing the listeners stops the views from holding the target through these anonymous
    // listener classes.
    viewIvWrite.setOnClickListener(null);
    viewIvWrite = null;
    viewDraftLayout.setOnClickListener(null);
    viewDraftLayout = null;
    viewLongNoteLayout.setOnClickListener(null);
    viewLongNoteLayout = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;

    this.target = null;
  }
}
