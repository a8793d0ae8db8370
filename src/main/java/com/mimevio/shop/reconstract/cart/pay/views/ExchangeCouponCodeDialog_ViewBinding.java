/*
 * Connects the five view fields of ExchangeCouponCodeDialog to the views in its inflated layout
 * and later releases them. The constructor looks up each id in source, and findRequiredViewAsType
 * fails when a view is missing or has another type. unbind sets the fields back to null and may
 * run only once.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ExchangeCouponCodeDialog_ViewBinding<T extends ExchangeCouponCodeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeCouponCodeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_errorTip, "field 'tvErrorTip'", TextView.class);
    target.ivIncludeTitlebarSettingsBack = Utils.findRequiredViewAsType(source, R.id.iv_include_titlebar_settings_back, "field 'ivIncludeTitlebarSettingsBack'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMessage = null;
    target.cancel = null;
    target.btnOk = null;
    target.tvErrorTip = null;
    target.ivIncludeTitlebarSettingsBack = null;

    this.target = null;
  }
}
