/*
 * Attaches the activity's seven annotated view fields to views found under a root view, and
 * detaches them on unbind. The constructor must run after the layout is set, because each lookup
 * requires its id to exist under the source view.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.views.OrderOperaView;
import com.mimevio.shop.reconstract.cart.order.views.OrderPayCountDownTimeTextView;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class CartOrderDetailsActivity_ViewBinding<T extends CartOrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CartOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id, casts the view to the given class, and uses the
    // quoted field text in its error when the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GeneralTitleBarView.class);
    target.tvPreSaleTip = Utils.findRequiredViewAsType(source, R.id.tv_preSale_tip, "field 'tvPreSaleTip'", TextView.class);
    target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh, "field 'lvPullToRefresh'", PullToRefreshListView.class);
    target.orderOperaView = Utils.findRequiredViewAsType(source, R.id.orderOpearaView_orderDetail, "field 'orderOperaView'", OrderOperaView.class);
    target.fullscreenLoadingRoot = Utils.findRequiredViewAsType(source, R.id.fullscreen_loading_root, "field 'fullscreenLoadingRoot'", RelativeLayout.class);
    target.OrderPayCountDownTextView = Utils.findRequiredViewAsType(source, R.id.OrderPayCountDownTextView, "field 'OrderPayCountDownTextView'", OrderPayCountDownTimeTextView.class);
    target.llCountDownTime = Utils.findRequiredViewAsType(source, R.id.ll_countDownTime, "field 'llCountDownTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvPreSaleTip = null;
    target.lvPullToRefresh = null;
    target.orderOperaView = null;
    target.fullscreenLoadingRoot = null;
    target.OrderPayCountDownTextView = null;
    target.llCountDownTime = null;

    // Clearing the target is what the check above relies on, and it drops this binding's reference
    // to the activity.
    this.target = null;
  }
}
