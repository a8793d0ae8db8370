/*
 * Looks up the header's filter view and description TextView in the given source view and assigns
 * them to the target's fields. On unbind it nulls both fields and drops the target.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CouponSearchHeaderView_ViewBinding<T extends CouponSearchHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public CouponSearchHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and that the view has the expected type. The quoted
    // field name is what appears in the error when either check fails.
    target.searchFilterView_SFV = Utils.findRequiredViewAsType(source, R.id.sfv_coupon_products_filter_header_filter, "field 'searchFilterView_SFV'", SearchFilterView.class);
    target.couponDesc_TV = Utils.findRequiredViewAsType(source, R.id.tv_coupon_products_header_desc, "field 'couponDesc_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchFilterView_SFV = null;
    target.couponDesc_TV = null;

    this.target = null;
  }
}
