/*
 * ButterKnife binding for ProductLogisticsView: the constructor finds each of the five required
 * child views by id, casts it and stores it in the target. unbind clears those fields and releases
 * the target. No click listeners are set here.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

/**
 * Generic in the target type so the binding also serves subclasses of ProductLogisticsView.
 */
public class ProductLogisticsView_ViewBinding<T extends ProductLogisticsView> implements Unbinder {
  protected T target;

  /**
   * A missing id or wrong view type makes the lookup throw with the field name.
   */
  @UiThread
  public ProductLogisticsView_ViewBinding(T target, View source) {
    this.target = target;

    target.deliverTypeView_DTV = Utils.findRequiredViewAsType(source, R.id.pptv_productdetail_delivery_type, "field 'deliverTypeView_DTV'", DeliverTypeView.class);
    target.refundsTypeView_RTV = Utils.findRequiredViewAsType(source, R.id.rtv_productdetail_refunds_type, "field 'refundsTypeView_RTV'", RefundsTypeView.class);
    target.promise_PPV = Utils.findRequiredViewAsType(source, R.id.pptv_prod_detail_product_promise, "field 'promise_PPV'", ProductPropertyView.class);
    target.noReasonReturn_PPV = Utils.findRequiredViewAsType(source, R.id.ppv_productdetail_noreason_return, "field 'noReasonReturn_PPV'", ProductPropertyView.class);
    target.canUseCoupon_PPV = Utils.findRequiredViewAsType(source, R.id.ppv_productdetail_can_use_coupons, "field 'canUseCoupon_PPV'", ProductPropertyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deliverTypeView_DTV = null;
    target.refundsTypeView_RTV = null;
    target.promise_PPV = null;
    target.noReasonReturn_PPV = null;
    target.canUseCoupon_PPV = null;

    this.target = null;
  }
}
