/*
 * Shows a list of payment entries inside a container inflated from its own layout, coloring each
 * row by its text. initView inflates the wrapper and locates contentLayout. setPayItems then
 * clears that container and adds one inflated row per item in list order, without any filtering.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderPayItem;

import java.util.List;

public class UserPayMoneyListView extends LinearLayout {

  Context context;
  LinearLayout contentLayout;

  public UserPayMoneyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public UserPayMoneyListView(Context context) {
    super(context);
    initView(context);
  }

  public void initView(Context context) {
    this.context = context;
    LayoutInflater.from(this.context).inflate(R.layout.item_user_pay_money_layout, this);
    // Rows are added to this inner container, not to the view itself, so whatever else the wrapper
    // layout holds stays in place.
    contentLayout = (LinearLayout) findViewById(R.id.liear_content);
    setBackgroundResource(R.color.color_c12);
  }

  public void setPayItems(List<OrderPayItem> payItems) {
    // Only the inner container is cleared, so a repeated call replaces the previous rows.
    contentLayout.removeAllViews();
    // Every item is rendered as given. The list, and each item's desc and value, must be non-null,
    // because contains is called on them below.
    for (OrderPayItem payItem : payItems) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_money_layout, null);
      TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_moneyDesc);
      TextView tvValue = (TextView) itemView.findViewById(R.id.tv_moneyValue);
      // Pending or unpaid entries are shown in the muted color
      if (payItem.desc.contains("待") || payItem.value.contains("未")) {
        tvDesc.setTextColor(context.getResources().getColor(R.color.color_c9));
        tvValue.setTextColor(context.getResources().getColor(R.color.color_c9));
      } else {
        tvDesc.setTextColor(context.getResources().getColor(R.color.color_c6));
        tvValue.setTextColor(context.getResources().getColor(R.color.color_c6));
      }
      tvDesc.setText(payItem.desc);
      tvValue.setText(payItem.value);

      // The rows are stacked in the inner container with full width and wrapped height.
      contentLayout.addView(itemView, getDefultLayoutParams());
    }
  }

  private LayoutParams getDefultLayoutParams() {
    return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
