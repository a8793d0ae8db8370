/*
 * Connects a LiveFilterContentView to its inflated layout. The constructor finds the list and
 * switch views by id and stores them in the target's fields. It then hooks the reset and confirm
 * views to the target's resetStatus and confirmFilter through debounced click listeners. unbind
 * undoes all of this and may run only once.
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
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;

public class LiveFilterContentView_ViewBinding<T extends LiveFilterContentView> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can detach their listeners, because the target holds
   * no field for them.
   */
  private View resetStatusView;

  private View confirmFilterView;

  @UiThread
  public LiveFilterContentView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.container_LV = Utils.findRequiredViewAsType(source, R.id.lv_filter_content, "field 'container_LV'", ListView.class);
    target.showOnlyFoller_SB = Utils.findRequiredViewAsType(source, R.id.sb_show_only_followed, "field 'showOnlyFoller_SB'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_action_reset, "method 'resetStatus'");
    resetStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_prod_filter_action_confirm, "method 'confirmFilter'");
    confirmFilterView = view;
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
    // A second unbind finds target already null and throws before touching any cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_LV = null;
    target.showOnlyFoller_SB = null;

    resetStatusView.setOnClickListener(null);
    resetStatusView = null;
    confirmFilterView.setOnClickListener(null);
    confirmFilterView = null;

    this.target = null;
  }
}
