/*
 * Binds the ten views of the top-products row into a TopProductHolder and releases them on unbind.
 * The holder's constructor calls ButterKnife.bind with the inflated row, which reaches this
 * constructor. Its setData and initDesc then read these fields, so every field must be assigned
 * before they run. unbind nulls the same ten fields and then the target.
 */
package com.mimevio.shop.reconstract.live.adapter;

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
import com.mimevio.shop.reconstract.live.views.TopProductView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

public class LiveDetailAdapter$TopProductHolder_ViewBinding<T extends LiveDetailAdapter.TopProductHolder> implements Unbinder {
  protected T target;

  /**
   * The lookup throws if the layout lacks an id or holds a different view class there; the quoted
   * field name tells you which field failed.
   */
  @UiThread
  public LiveDetailAdapter$TopProductHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", TopProductView.class);
    target.rightTopView = Utils.findRequiredViewAsType(source, R.id.right_top_view, "field 'rightTopView'", TopProductView.class);
    target.rightBottomView = Utils.findRequiredViewAsType(source, R.id.right_bottom_view, "field 'rightBottomView'", TopProductView.class);
    // The description, delivery, refund and price views from here on are filled only by initDesc,
    // which setData calls when the list holds exactly one product.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.hctv_productdetail_desc, "field 'headerTextView'", LabelHeaderTextView.class);
    target.pptvProductdetailDeliveryType = Utils.findRequiredViewAsType(source, R.id.pptv_productdetail_Delivery_Type, "field 'pptvProductdetailDeliveryType'", DeliverTypeView.class);
    target.rtvProductdetailRefundsType = Utils.findRequiredViewAsType(source, R.id.rtv_productdetail_refunds_Type, "field 'rtvProductdetailRefundsType'", RefundsTypeView.class);
    target.llProductdetailDelivery = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_delivery, "field 'llProductdetailDelivery'", LinearLayout.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", PriceTypeTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after the target has been cleared throws here instead of writing to a null
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftView = null;
    target.rightTopView = null;
    target.rightBottomView = null;
    target.headerTextView = null;
    target.pptvProductdetailDeliveryType = null;
    target.rtvProductdetailRefundsType = null;
    target.llProductdetailDelivery = null;
    target.tvPriceType = null;
    target.tvPrice = null;
    target.layoutDesc = null;

    this.target = null;
  }
}
