/*
 * Fills the eight view fields of ChoiceCouponsDialog from a source view and clears them on unbind.
 * The field names and ids match the dialog's @BindView annotations, and a field left unset here
 * stays null in the dialog.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

public class ChoiceCouponsDialog_ViewBinding<T extends ChoiceCouponsDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceCouponsDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id in source and casts it to the given class. It
    // throws when the view is missing, and the quoted field name goes into that error.
    target.checkDiscard = Utils.findRequiredViewAsType(source, R.id.check_discard, "field 'checkDiscard'", CheckBox.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.tvCouponCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_couponCodeInfo, "field 'tvCouponCodeInfo'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.listCoupons = Utils.findRequiredViewAsType(source, R.id.list_coupons, "field 'listCoupons'", PullToRefreshListView.class);
    target.relaCouponCode = Utils.findRequiredViewAsType(source, R.id.rela_couponCode, "field 'relaCouponCode'", RelativeLayout.class);
    target.relaDiscard = Utils.findRequiredViewAsType(source, R.id.rela_discard, "field 'relaDiscard'", RelativeLayout.class);
    target.linearRefuseUse = Utils.findRequiredViewAsType(source, R.id.linear_refuseUse, "field 'linearRefuseUse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is read into a local and checked, so a repeated unbind fails fast rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null, so the dialog must not touch its views after unbind.
    target.checkDiscard = null;
    target.imgArrow = null;
    target.tvCouponCodeInfo = null;
    target.tvClose = null;
    target.listCoupons = null;
    target.relaCouponCode = null;
    target.relaDiscard = null;
    target.linearRefuseUse = null;

    this.target = null;
  }
}
