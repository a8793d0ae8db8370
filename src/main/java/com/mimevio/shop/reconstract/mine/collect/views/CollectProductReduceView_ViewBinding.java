/*
 * Binds CollectProductReduceView for ButterKnife. The icon and tip become fields, while the row
 * container gets only a debounced listener that passes taps to click and no field. unbind clears
 * both fields, detaches that listener and may run only once.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CollectProductReduceView_ViewBinding<T extends CollectProductReduceView> implements Unbinder {
  protected T target;

  /**
   * The only reference to the row, held so that unbind can remove its listener.
   */
  private View reduceView;

  @UiThread
  public CollectProductReduceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_collect_product_check, "field 'ivCheck'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_mine_recude_product_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_product_reduce, "method 'click'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCheck = null;
    target.tvTip = null;

    reduceView.setOnClickListener(null);
    reduceView = null;

    this.target = null;
  }
}
