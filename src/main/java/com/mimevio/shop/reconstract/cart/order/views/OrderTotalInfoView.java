/*
 * Compound view that shows an order's total price, item count and, while the order can still be
 * paid, a payment countdown. Both constructors inflate the layout into this view and bind its
 * children, so the fields are ready before any setter runs. setOrderData fills everything for a
 * whole order. setSubOrderData fills only price and count for a sub-order and hides the countdown
 * and divider. setOrderTotalPriceTip changes only the label beside the price and can be called in
 * any order.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.tortanix.framework.utils.NumberUtils;

public class OrderTotalInfoView extends LinearLayout {

  Context context;

  @BindView(R.id.tv_payCountDownTime)
  OrderPayCountDownTimeTextView tvPayCountDownTime;
  @BindView(R.id.ll_payCountDown)
  LinearLayout llPayCountDown;
  @BindView(R.id.tv_orderTotalPrice)
  TextView tvOrderTotalPrice;
  @BindView(R.id.tv_orderTotalNum)
  TextView tvOrderTotalNum;
  @BindView(R.id.tv_orderTotalPriceTip)
  TextView tvOrderTotalPriceTip;
  @BindView(R.id.view_line)
  View view_line;

  public OrderTotalInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public OrderTotalInfoView(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    // Inflating with this as the root attaches the layout's children directly to this
    // LinearLayout. ButterKnife.bind must come after it, or the ids would not be found yet.
    LayoutInflater.from(this.context).inflate(R.layout.include_order_total_info_layout, this);
    ButterKnife.bind(this);
  }

  public void setOrderData(OrderDataResult orderData) {
    String textFreigh = "";
    // The freight suffix is added only for a positive freight. With totalFreight 10 the price text
    // becomes the formatted total followed by " (含运费:" plus the formatted 10 and ")". With 0 the
    // price stands alone.
    if (orderData.totalFreight > 0.0) {
      textFreigh = " (含运费:" + NumberUtils.formatPrice(orderData.totalFreight) + ")";
    }
    tvOrderTotalPrice.setText(NumberUtils.formatPrice(orderData.totalPrice) + textFreigh);
    tvOrderTotalNum.setText("共"+orderData.totalNumber+"件商品，");

    // OrderUtils.isCancelable decides from the state code and pay deadline. When it is false, the
    // countdown row is set to GONE and no countdown is started.
    boolean showCountDown = OrderUtils.isCancelable(orderData.stateCode, orderData.payDeadlineTime);
    llPayCountDown.setVisibility(showCountDown ? View.VISIBLE : View.GONE);
    if (showCountDown) {
      // The countdown is keyed by the order id and runs toward payDeadlineTime.
      tvPayCountDownTime.startCountDown(orderData.id, orderData.payDeadlineTime);
    }
  }

  public void setSubOrderData(SubOrder subOrder) {
    tvOrderTotalPrice.setText(NumberUtils.formatPrice(subOrder.totalPrice));
    tvOrderTotalNum.setText("共" +subOrder.totalPiece+ "件商品，");
    // These hides are one-way for view_line: setOrderData changes the countdown row's visibility
    // but never makes view_line visible again.
    llPayCountDown.setVisibility(View.GONE);
    view_line.setVisibility(View.GONE);
  }

  public void setOrderTotalPriceTip(String tip) {
    tvOrderTotalPriceTip.setText(tip);
  }
}
