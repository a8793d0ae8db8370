/*
 * Connects a SearchRelationalNoteView to its layout by finding the horizontal note list by id and
 * assigning it to the target's noteImages_HLV field. unbind clears that field and the target, and
 * it throws if called twice.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

import it.sephiroth.android.library.widget.HListView;

public class SearchRelationalNoteView_ViewBinding<T extends SearchRelationalNoteView> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; a missing id or a view that is not an HListView makes the lookup throw.
   */
  @UiThread
  public SearchRelationalNoteView_ViewBinding(T target, View source) {
    this.target = target;

    target.noteImages_HLV = Utils.findRequiredViewAsType(source, R.id.hl_search_relational_note_images, "field 'noteImages_HLV'", HListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noteImages_HLV = null;

    this.target = null;
  }
}
