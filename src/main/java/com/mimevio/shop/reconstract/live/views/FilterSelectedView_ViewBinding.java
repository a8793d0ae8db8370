/*
 * Binds the horizontal list field of FilterSelectedView and routes clicks on the clear control to
 * resetFilter; unbind detaches both and works only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

import it.sephiroth.android.library.widget.HListView;

public class FilterSelectedView_ViewBinding<T extends FilterSelectedView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewFilterClear;

  @UiThread
  public FilterSelectedView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.filterResult_HLV = Utils.findRequiredViewAsType(source, R.id.hlv_live_prod_filter_result, "field 'filterResult_HLV'", HListView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_clear, "method 'resetFilter'");
    viewFilterClear = view;
    // DebouncingOnClickListener lets through only the first of several rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterResult_HLV = null;

    viewFilterClear.setOnClickListener(null);
    viewFilterClear = null;

    this.target = null;
  }
}
