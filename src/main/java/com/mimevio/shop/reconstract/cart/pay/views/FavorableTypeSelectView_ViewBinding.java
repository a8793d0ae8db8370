/*
 * Fills the fourteen view fields of a FavorableTypeSelectView from a source view by resource id
 * and clears them again on unbind. Each lookup is required: a missing view or one of the wrong
 * class makes construction fail with an exception naming the field. One instance serves one
 * binding; unbind may run only once, since it drops the target and a second call throws.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class FavorableTypeSelectView_ViewBinding<T extends FavorableTypeSelectView> implements Unbinder {
  protected T target;

  @UiThread
  public FavorableTypeSelectView_ViewBinding(T target, View source) {
    this.target = target;

    // The id picks the view, the class checks its type, and the text names the field in the error
    // if the lookup fails.
    target.rela_redPackage = Utils.findRequiredViewAsType(source, R.id.rela_redPackage, "field 'rela_redPackage'", RelativeLayout.class);
    target.toggle_redPackage = Utils.findRequiredViewAsType(source, R.id.toggle_redPackage, "field 'toggle_redPackage'", ToggleButton.class);
    target.tv_redPackageMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_redPackageMoneyValue, "field 'tv_redPackageMoneyValue'", TextView.class);
    target.tv_redPackagePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_redPackagePayPrice, "field 'tv_redPackagePayPrice'", TextView.class);
    target.rela_coupon = Utils.findRequiredViewAsType(source, R.id.rela_coupon, "field 'rela_coupon'", RelativeLayout.class);
    target.rela_couponListInfo = Utils.findRequiredViewAsType(source, R.id.rela_couponListInfo, "field 'rela_couponListInfo'", RelativeLayout.class);
    target.toggle_coupon = Utils.findRequiredViewAsType(source, R.id.toggle_coupon, "field 'toggle_coupon'", ToggleButton.class);
    target.tv_couponInfo = Utils.findRequiredViewAsType(source, R.id.tv_couponInfo, "field 'tv_couponInfo'", TextView.class);
    target.tv_couponPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponPayPrice, "field 'tv_couponPayPrice'", TextView.class);
    target.rela_couponCode = Utils.findRequiredViewAsType(source, R.id.rela_couponCode, "field 'rela_couponCode'", RelativeLayout.class);
    target.toggle_couponCode = Utils.findRequiredViewAsType(source, R.id.toggle_couponCode, "field 'toggle_couponCode'", ToggleButton.class);
    target.edit_couponCode = Utils.findRequiredViewAsType(source, R.id.edit_couponCode, "field 'edit_couponCode'", EditText.class);
    target.tv_couponCodePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponCodePayPrice, "field 'tv_couponCodePayPrice'", TextView.class);
    target.pb_favorable = Utils.findRequiredViewAsType(source, R.id.pb_favorable, "field 'pb_favorable'", DotLoadingAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the target from holding references to the inflated layout.
    target.rela_redPackage = null;
    target.toggle_redPackage = null;
    target.tv_redPackageMoneyValue = null;
    target.tv_redPackagePayPrice = null;
    target.rela_coupon = null;
    target.rela_couponListInfo = null;
    target.toggle_coupon = null;
    target.tv_couponInfo = null;
    target.tv_couponPayPrice = null;
    target.rela_couponCode = null;
    target.toggle_couponCode = null;
    target.edit_couponCode = null;
    target.tv_couponCodePayPrice = null;
    target.pb_favorable = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
