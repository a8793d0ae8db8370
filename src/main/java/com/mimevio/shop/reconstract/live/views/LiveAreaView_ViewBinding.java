/*
 * Binds the tab strip, selected-filter strip and filter button fields of LiveAreaView and routes
 * clicks on the filter button to showFilterView; unbind clears all of them and may run only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;

public class LiveAreaView_ViewBinding<T extends LiveAreaView> implements Unbinder {
  protected T target;

  private View viewFilterTip;

  @UiThread
  public LiveAreaView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.liveArea_STL = Utils.findRequiredViewAsType(source, R.id.stl_live_area, "field 'liveArea_STL'", SmartTabLayout.class);
    target.selected_FSV = Utils.findRequiredViewAsType(source, R.id.fsv_live_list, "field 'selected_FSV'", FilterSelectedView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a FilterTipView.
    view = Utils.findRequiredView(source, R.id.ftv_live_list, "field 'liveList_FTV' and method 'showFilterView'");
    target.liveList_FTV = Utils.castView(view, R.id.ftv_live_list, "field 'liveList_FTV'", FilterTipView.class);
    viewFilterTip = view;
    // DebouncingOnClickListener lets through only the first of several rapid clicks, so the drawer
    // is not opened repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilterView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveArea_STL = null;
    target.selected_FSV = null;
    target.liveList_FTV = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into the target.
    viewFilterTip.setOnClickListener(null);
    viewFilterTip = null;

    this.target = null;
  }
}
