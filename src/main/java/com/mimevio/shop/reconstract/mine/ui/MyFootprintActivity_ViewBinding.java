/*
 * Binds the footprint activity's views by id and sends clicks on its delete, clear and cancel
 * buttons to its click method. The constructor fills the activity's fields and stores each
 * clickable view so that unbind can detach its listener and null every reference.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.topbar.TopBar;

public class MyFootprintActivity_ViewBinding<T extends MyFootprintActivity> implements Unbinder {
  protected T target;

  private View viewFootPrintDelete;

  private View viewFootPrintClear;

  private View viewFootPrintCancel;

  /**
   * Each required lookup throws if the id is missing from the layout, so a layout without one of
   * these views fails here instead of later with a null field.
   */
  @UiThread
  public MyFootprintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_my_foot, "field 'topBar'", TopBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_my_foot, "field 'loading'", YMTLoadingLayout.class);
    target.pullContainer = Utils.findRequiredViewAsType(source, R.id.lv_my_foot, "field 'pullContainer'", PullToRefreshRecycleView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.ll_foot_bottom_bar, "field 'bottomBar'", LinearLayout.class);
    // The delete button serves as both a field and a click source, so one lookup feeds the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tvFootPrintDelete, "field 'tvFootPrintDelete' and method 'click'");
    target.tvFootPrintDelete = Utils.castView(view, R.id.tvFootPrintDelete, "field 'tvFootPrintDelete'", TextView.class);
    viewFootPrintDelete = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so a double
    // tap opens one dialog instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Clear and cancel are bound only for clicks and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tvFootPrintClear, "method 'click'");
    viewFootPrintClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFootPrintCancel, "method 'click'");
    viewFootPrintCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.loading = null;
    target.pullContainer = null;
    target.bottomBar = null;
    target.tvFootPrintDelete = null;

    // Each stored view's listener is removed so that the views no longer hold the activity through
    // the listener.
    viewFootPrintDelete.setOnClickListener(null);
    viewFootPrintDelete = null;
    viewFootPrintClear.setOnClickListener(null);
    viewFootPrintClear = null;
    viewFootPrintCancel.setOnClickListener(null);
    viewFootPrintCancel = null;

    this.target = null;
  }
}
