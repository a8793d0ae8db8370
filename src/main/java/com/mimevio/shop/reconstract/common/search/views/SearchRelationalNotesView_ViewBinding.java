/*
 * Connects the count TextView of a SearchRelationalNotesView to the view with its id, and clears
 * that reference on unbind. findRequiredViewAsType fails if the id is absent or the view has
 * another type.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchRelationalNotesView_ViewBinding<T extends SearchRelationalNotesView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRelationalNotesView_ViewBinding(T target, View source) {
    this.target = target;

    target.noteCounts = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_notes_counts, "field 'noteCounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binder throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noteCounts = null;

    this.target = null;
  }
}
