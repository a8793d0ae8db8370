package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Binds the sort bar fields and routes all three clicks to one handler.
 */
public class LiveDetailSortView_ViewBinding<T extends LiveDetailSortView> implements Unbinder {
  protected T target;

  private View compositeView;

  private View hotView;

  private View moreView;

  @UiThread
  public LiveDetailSortView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.filterDivider_V = Utils.findRequiredView(source, R.id.v_live_detail_filter_divider, "field 'filterDivider_V'");
    // One lookup serves as both field and click target. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_live_detail_filter_composite, "field 'filterComposite_TV' and method 'filterClicked'");
    target.filterComposite_TV = Utils.castView(view, R.id.tv_live_detail_filter_composite, "field 'filterComposite_TV'", TextView.class);
    compositeView = view;
    // Every click passes the clicked view, and filterClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_detail_filter_hot, "field 'filterSellHot_TV' and method 'filterClicked'");
    target.filterSellHot_TV = Utils.castView(view, R.id.tv_live_detail_filter_hot, "field 'filterSellHot_TV'", TextView.class);
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_detail_flter_more, "field 'filterMore_V' and method 'filterClicked'");
    // Kept as a plain View, so any view type with this id is accepted.
    target.filterMore_V = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClicked(v);
      }
    });
    // Display only; no listener is attached.
    target.filterSelected_FSV = Utils.findRequiredViewAsType(source, R.id.fsv_live_detail_filter_result, "field 'filterSelected_FSV'", FilterSelectedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterDivider_V = null;
    target.filterComposite_TV = null;
    target.filterSellHot_TV = null;
    target.filterMore_V = null;
    target.filterSelected_FSV = null;

    // Listeners are cleared before the references are dropped, so no view keeps target reachable.
    compositeView.setOnClickListener(null);
    compositeView = null;
    hotView.setOnClickListener(null);
    hotView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
