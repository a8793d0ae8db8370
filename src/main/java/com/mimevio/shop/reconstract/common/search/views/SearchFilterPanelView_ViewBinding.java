/*
 * Binds the panel's RecyclerView, reset and confirm text views, divider view and bottom layout
 * onto a SearchFilterPanelView by id. No click listeners are installed here; the panel attaches
 * its own. unbind nulls the five fields and the target, and throws if called again.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchFilterPanelView_ViewBinding<T extends SearchFilterPanelView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFilterPanelView_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_live_prod_filter_action_reset, "field 'tvReset'", TextView.class);
    // The field is a plain View, so no type check is made. The lookup still throws if the id is
    // missing.
    target.vLiveProdFilterAction = Utils.findRequiredView(source, R.id.v_live_prod_filter_action, "field 'vLiveProdFilterAction'");
    target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tv_live_prod_filter_action_confirm, "field 'tvComfirm'", TextView.class);
    target.rlFilterContentBottomOperation = Utils.findRequiredViewAsType(source, R.id.rl_filter_content_bottom_operation, "field 'rlFilterContentBottomOperation'", RelativeLayout.class);
  }

  /**
   * With no listeners to detach, unbinding only clears the fields. A second call finds target null
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvReset = null;
    target.vLiveProdFilterAction = null;
    target.tvComfirm = null;
    target.rlFilterContentBottomOperation = null;

    this.target = null;
  }
}
