/*
 * Assigns CartNormalView's eleven @BindView fields from views found by id in the source, and
 * clears them all in unbind. No click handlers are bound here, so unbind only nulls the fields and
 * drops the target.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.live.views.ProductPropertyView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

public class CartNormalView_ViewBinding<T extends CartNormalView> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, as annotated, because it reads the source view tree.
   */
  @UiThread
  public CartNormalView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the inflated layout or holds a view
    // of another class. A layout change that drops or retypes any of these ids therefore fails at
    // bind time, not at first use.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", LabelHeaderTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", PriceTypeTextView.class);
    target.priceWrap = Utils.findRequiredViewAsType(source, R.id.price_wrap, "field 'priceWrap'", RelativeLayout.class);
    target.tvSkuDesc = Utils.findRequiredViewAsType(source, R.id.tv_sku_desc, "field 'tvSkuDesc'", TextView.class);
    target.tvProdNum = Utils.findRequiredViewAsType(source, R.id.tv_prod_num, "field 'tvProdNum'", TextView.class);
    target.deliverType = Utils.findRequiredViewAsType(source, R.id.deliver_type, "field 'deliverType'", DeliverTypeView.class);
    target.refundType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", RefundsTypeView.class);
    target.linearType = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linearType'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.ivCompensate = Utils.findRequiredViewAsType(source, R.id.iv_compensate, "field 'ivCompensate'", ProductPropertyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any CartNormalView method that touches these fields, such as setData, would fail
    // on null.
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.priceWrap = null;
    target.tvSkuDesc = null;
    target.tvProdNum = null;
    target.deliverType = null;
    target.refundType = null;
    target.linearType = null;
    target.topLayout = null;
    target.ivCompensate = null;

    this.target = null;
  }
}
