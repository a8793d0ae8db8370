/*
 * Wires CouponDescriptionView's tips_TV field to its TextView in the inflated layout and releases
 * it on unbind. The constructor fails if the id is missing or the view is not a TextView.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CouponDescriptionView_ViewBinding<T extends CouponDescriptionView> implements Unbinder {
  protected T target;

  @UiThread
  public CouponDescriptionView_ViewBinding(T target, View source) {
    this.target = target;

    target.tips_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_coupon_description, "field 'tips_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end and a second call hits this
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips_TV = null;

    this.target = null;
  }
}
