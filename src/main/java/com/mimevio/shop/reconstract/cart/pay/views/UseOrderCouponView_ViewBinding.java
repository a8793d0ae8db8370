/*
 * Binds three child views of a UseOrderCouponView to its imgArrow, tvCouponDesc and tvName fields
 * by looking each id up in the given source view, and clears those fields again in unbind.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class UseOrderCouponView_ViewBinding<T extends UseOrderCouponView> implements Unbinder {
  protected T target;

  @UiThread
  public UseOrderCouponView_ViewBinding(T target, View source) {
    this.target = target;

    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_couponDesc, "field 'tvCouponDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null after nulling
    // the three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgArrow = null;
    target.tvCouponDesc = null;
    target.tvName = null;

    this.target = null;
  }
}
