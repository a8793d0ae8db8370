/*
 * Links a PayBalanceSuccHeaderView to its layout. The logistics tip image is looked up and cast to
 * AutoScaleImageView. The home and order views get debouncing click listeners that call goHome and
 * goOrder. Those two views are kept only here, not on the target, so that unbind can detach their
 * listeners. unbind throws if called a second time.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

//region generated
public class PayBalanceSuccHeaderView_ViewBinding<T extends PayBalanceSuccHeaderView> implements Unbinder {
  protected T target;
  private View homeView;
  private View orderView;
  @UiThread
  public PayBalanceSuccHeaderView_ViewBinding(final T target, View view) {
    this.target = target;
    // Fails with the quoted description if the id is missing or the view is not an
    // AutoScaleImageView.
    target.iv_logisticsTip = Utils.findRequiredViewAsType(view, R.id.iv_show_logistics_tip, "field 'iv_logisticsTip'", AutoScaleImageView.class);
    View homeButton = Utils.findRequiredView(view, R.id.tv_pay_success_go_home, "method 'goHome'");
    homeView = homeButton;
    homeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.goHome();
      }
    });

    View orderButton = Utils.findRequiredView(view, R.id.tv_pay_success_go_order, "method 'goOrder'");
    orderView = orderButton;
    orderButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.goOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_logisticsTip = null;

    homeView.setOnClickListener(null);
    homeView = null;
    orderView.setOnClickListener(null);
    orderView = null;

    this.target = null;
  }
}
//endregion
