/*
 * Binds the filter ListView to SearchFilterContentView and routes clicks on the reset and confirm
 * buttons to resetStatus and confirmFilter; unbind detaches both listeners, nulls the list field
 * and the target, and may run only once.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchFilterContentView_ViewBinding<T extends SearchFilterContentView> implements Unbinder {
  protected T target;

  /**
   * The buttons are never stored on the target, so these references are the only way unbind can
   * remove their listeners.
   */
  private View resetView;

  private View confirmView;

  @UiThread
  public SearchFilterContentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container_LV = Utils.findRequiredViewAsType(source, R.id.lv_filter_content, "field 'container_LV'", ListView.class);
    // Throws if the reset id is missing. Only the method is bound, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_action_reset, "method 'resetStatus'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_action_confirm, "method 'confirmFilter'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmFilter();
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_LV = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
