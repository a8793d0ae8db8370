/*
 * Links OrderInfoView's five status-entry fields to their views and routes clicks on them, and on
 * the all-orders area, to goToOrderPage, passing the clicked view so that method can branch on its
 * id. All six clickable views are kept so unbind can remove their listeners; the all-orders area
 * has no field in the target and is kept only for that.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class OrderInfoView_ViewBinding<T extends OrderInfoView> implements Unbinder {
  /**
   * Needed by unbind to clear fields; set to null at the end of unbind, so a later call is
   * refused.
   */
  protected T target;

  private View waitForPayView;

  private View waitForCheckView;

  private View waitForReceiveView;

  private View waitForVoteView;

  private View returnOrderView;

  /**
   * Bound only for its click, because the target has no field for it.
   */
  private View orderAllView;

  @UiThread
  public OrderInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout, so a
    // layout change is caught when the view is built.
    view = Utils.findRequiredView(source, R.id.oitv_order_wait_for_pay, "field 'waitForPay_OITV' and method 'goToOrderPage'");
    target.waitForPay_OITV = Utils.castView(view, R.id.oitv_order_wait_for_pay, "field 'waitForPay_OITV'", OrderInfoItemView.class);
    waitForPayView = view;
    // Clicks are debounced: after one click the listener ignores others until it re-enables on the
    // next main-thread pass, so a double tap starts one order screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_order_wait_for_check, "field 'waitForCheck_OITV' and method 'goToOrderPage'");
    target.waitForCheck_OITV = Utils.castView(view, R.id.oitv_order_wait_for_check, "field 'waitForCheck_OITV'", OrderInfoItemView.class);
    waitForCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_order_wait_for_receive, "field 'waitForReceive_OITV' and method 'goToOrderPage'");
    target.waitForReceive_OITV = Utils.castView(view, R.id.oitv_order_wait_for_receive, "field 'waitForReceive_OITV'", OrderInfoItemView.class);
    waitForReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_icon_order_vote, "field 'waitForVote_OITV' and method 'goToOrderPage'");
    target.waitForVote_OITV = Utils.castView(view, R.id.oitv_icon_order_vote, "field 'waitForVote_OITV'", OrderInfoItemView.class);
    waitForVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_icon_order_return, "field 'returnOrder_OITV' and method 'goToOrderPage'");
    target.returnOrder_OITV = Utils.castView(view, R.id.oitv_icon_order_return, "field 'returnOrder_OITV'", OrderInfoItemView.class);
    returnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
    // Looked up with only a method description, since nothing is assigned to the target.
    view = Utils.findRequiredView(source, R.id.rl_mine_order_all, "method 'goToOrderPage'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOrderPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.waitForPay_OITV = null;
    target.waitForCheck_OITV = null;
    target.waitForReceive_OITV = null;
    target.waitForVote_OITV = null;
    target.returnOrder_OITV = null;

    // Listeners are dropped so the anonymous classes stop holding the target.
    waitForPayView.setOnClickListener(null);
    waitForPayView = null;
    waitForCheckView.setOnClickListener(null);
    waitForCheckView = null;
    waitForReceiveView.setOnClickListener(null);
    waitForReceiveView = null;
    waitForVoteView.setOnClickListener(null);
    waitForVoteView = null;
    returnOrderView.setOnClickListener(null);
    returnOrderView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;

    this.target = null;
  }
}
