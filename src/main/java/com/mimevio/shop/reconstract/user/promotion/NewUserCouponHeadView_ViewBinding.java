/*
 * Connects NewUserCouponHeadView to its inflated layout for ButterKnife, and is used by
 * ButterKnife.bind(this) in the view's init. The constructor assigns each of the nine annotated
 * fields from the source view by id and expected type, and unbind clears the same nine fields and
 * drops the target.
 */
package com.mimevio.shop.reconstract.user.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class NewUserCouponHeadView_ViewBinding<T extends NewUserCouponHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserCouponHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor fail
    // instead of leaving the field null.
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_couponValue, "field 'tvCouponValue'", TextView.class);
    target.imgAlreadyGet = Utils.findRequiredViewAsType(source, R.id.img_alreadyGet, "field 'imgAlreadyGet'", ImageView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.relaCoupon = Utils.findRequiredViewAsType(source, R.id.rela_coupon, "field 'relaCoupon'", RelativeLayout.class);
    target.tvUseLimits = Utils.findRequiredViewAsType(source, R.id.tv_useLimits, "field 'tvUseLimits'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvCouponUseRuleTip = Utils.findRequiredViewAsType(source, R.id.tv_couponUseRuleTip, "field 'tvCouponUseRuleTip'", TextView.class);
    target.ivIncludeTitlebarSettingsBack = Utils.findRequiredViewAsType(source, R.id.iv_include_titlebar_settings_back, "field 'ivIncludeTitlebarSettingsBack'", ImageView.class);
    target.imagePromise = Utils.findRequiredViewAsType(source, R.id.image_promise, "field 'imagePromise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponValue = null;
    target.imgAlreadyGet = null;
    target.imgBanner = null;
    target.relaCoupon = null;
    target.tvUseLimits = null;
    target.tvBottom = null;
    target.tvCouponUseRuleTip = null;
    target.ivIncludeTitlebarSettingsBack = null;
    target.imagePromise = null;

    this.target = null;
  }
}
