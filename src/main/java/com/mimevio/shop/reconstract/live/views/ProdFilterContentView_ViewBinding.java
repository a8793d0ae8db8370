/*
 * Links ProdFilterContentView's list field and its reset, confirm and background-close handlers to
 * views inside a source view, and undoes this on unbind. Only the list becomes a field. The three
 * action views are held privately so unbind can detach their debouncing listeners.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProdFilterContentView_ViewBinding<T extends ProdFilterContentView> implements Unbinder {
  protected T target;

  private View resetView;

  private View confirmView;

  private View backgroundView;

  @UiThread
  public ProdFilterContentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container_LV = Utils.findRequiredViewAsType(source, R.id.lv_filter_content, "field 'container_LV'", ListView.class);
    // No field is bound for this view, so the description names only the method, for the error
    // raised if the id is missing.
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
    view = Utils.findRequiredView(source, R.id.v_bg_trans, "method 'closeWindow'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWindow();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ProdFilterContentView target = this.target;
    // Throws on a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_LV = null;

    // Clearing the listeners breaks their hold on target, so the view can be collected.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;

    this.target = null;
  }
}
