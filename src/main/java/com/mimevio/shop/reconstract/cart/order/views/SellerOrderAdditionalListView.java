/*
 * Vertical list that shows one description/value row per pay item on a fixed background color.
 * Each call to setPayItems discards the old rows and inflates new ones, so the view always
 * reflects only the latest list.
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
import com.tortanix.framework.utils.AndroidUtils;

import java.util.List;

public class SellerOrderAdditionalListView extends LinearLayout {

  Context context;

  public SellerOrderAdditionalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context);
  }

  public SellerOrderAdditionalListView(Context context) {
    super(context);
    setup(context);
  }

  /**
   * setup is public and sets the background and vertical orientation that both constructors rely
   * on.
   */
  public void setup(Context context) {
    this.context = context;
    setBackgroundResource(R.color.color_c12);
    setOrientation(LinearLayout.VERTICAL);
  }

  public void setPayItems(List<OrderPayItem> payItems) {
    // Clearing first makes repeated calls replace the rows rather than append to them.
    removeAllViews();
    // Items are filtered through removeEmptyItems before rows are built.
    for (OrderPayItem payItem : AndroidUtils.removeEmptyItems(payItems)) {
      // Inflating with a null parent drops the row layout's own root layout parameters, so
      // explicit ones are supplied when the row is added below.
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_seller_order_additional_layout, null);
      TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
      TextView tvValue = (TextView) itemView.findViewById(R.id.tv_value);
      tvDesc.setText(payItem.desc);
      tvValue.setText(payItem.value);
      addView(itemView, getDefultLayoutParams());
    }
  }

  /**
   * A new params object is built per row: full width, height wrapped to the row's content.
   */
  private LayoutParams getDefultLayoutParams() {
    return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
