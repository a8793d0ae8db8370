package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;
import com.mimevio.shop.R;

public class ChatAdapter$OrderViewHolder_ViewBinding<T extends ChatAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.priceState = Utils.findRequiredViewAsType(source, R.id.price_state, "field 'priceState'", TextView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productStyle = Utils.findRequiredViewAsType(source, R.id.product_style, "field 'productStyle'", TextView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", TextView.class);
    target.logisticsType = Utils.findRequiredViewAsType(source, R.id.logistics_type, "field 'logisticsType'", DeliverTypeView.class);
    target.refundsTypeView = Utils.findRequiredViewAsType(source, R.id.chat_refunds_Type, "field 'refundsTypeView'", RefundsTypeView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.productCountLabel = Utils.findRequiredViewAsType(source, R.id.product_count_label, "field 'productCountLabel'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.leaveLayout = Utils.findRequiredViewAsType(source, R.id.leave_layout, "field 'leaveLayout'", LinearLayout.class);
    target.leaveMsg = Utils.findRequiredViewAsType(source, R.id.leave_msg, "field 'leaveMsg'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderName = null;
    target.orderState = null;
    target.priceState = null;
    target.productImg = null;
    target.productStyle = null;
    target.productDesc = null;
    target.logisticsType = null;
    target.refundsTypeView = null;
    target.productCount = null;
    target.productCountLabel = null;
    target.price = null;
    target.leaveLayout = null;
    target.leaveMsg = null;
    target.originalPrice = null;

    this.target = null;
  }
}
