/*
 * Binds SearchSortView's four view fields and wires three click handlers. The composite entry and
 * the filter tip both call filterClicked, and the activity entry calls onActivityFilterClick. Each
 * clickable view is kept so unbind can remove its listener after nulling the target's fields, and
 * unbind throws if run twice.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.FilterSelectedView;
import com.mimevio.shop.reconstract.live.views.FilterTipView;

public class SearchSortView_ViewBinding<T extends SearchSortView> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View compositeView;

  private View activityView;

  private View filterTipView;

  @UiThread
  public SearchSortView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_filter_composite, "field 'filterComposite_TV' and method 'filterClicked'");
    target.filterComposite_TV = Utils.castView(view, R.id.tv_search_filter_composite, "field 'filterComposite_TV'", TextView.class);
    compositeView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread runs its next
    // queued task, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_filter_activity, "field 'tvActivity' and method 'onActivityFilterClick'");
    target.tvActivity = Utils.castView(view, R.id.tv_search_filter_activity, "field 'tvActivity'", TextView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityFilterClick(v);
      }
    });
    target.filterSelected_FSV = Utils.findRequiredViewAsType(source, R.id.fsv_search_filter_result, "field 'filterSelected_FSV'", FilterSelectedView.class);
    // The filter tip shares filterClicked with the composite entry; the handler tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.ftv_live_list, "field 'ftv_live_list' and method 'filterClicked'");
    target.ftv_live_list = Utils.castView(view, R.id.ftv_live_list, "field 'ftv_live_list'", FilterTipView.class);
    filterTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterComposite_TV = null;
    target.tvActivity = null;
    target.filterSelected_FSV = null;
    target.ftv_live_list = null;

    // Removing the listeners stops the views from calling into a target whose fields are now null.
    compositeView.setOnClickListener(null);
    compositeView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    filterTipView.setOnClickListener(null);
    filterTipView = null;
  }
}
