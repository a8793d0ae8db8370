package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Wires the list field plus the reset and confirm clicks.
 */
public class LiveDetailFilterContentView_ViewBinding<T extends LiveDetailFilterContentView> implements Unbinder {
  protected T target;

  private View resetView;

  private View confirmView;

  @UiThread
  public LiveDetailFilterContentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required: a missing id or a non-ListView type throws here.
    target.container_LV = Utils.findRequiredViewAsType(source, R.id.lv_filter_content, "field 'container_LV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_action_reset, "method 'resetStatus'");
    resetView = view;
    // Debounced, so a quick double tap on reset runs resetStatus once.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. The second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_LV = null;

    // Clearing the listeners drops their references to target.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
