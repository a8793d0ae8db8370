/*
 * Binds the seven views of one payment-row holder used by ThirdPayTypeSelectorView's adapter from
 * that row's inflated layout, and releases them on unbind. The adapter binds a holder once per
 * newly inflated row and keeps it as the row's tag, so these fields are what getView writes into
 * on each redraw. Every lookup is required: a row layout that lacks one of the ids, or has a
 * different view type there, fails when the row is first inflated.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ThirdPayTypeSelectorView$ThirdPayListAdapter$ThirdPayItemView_ViewBinding<T extends ThirdPayTypeSelectorView.ThirdPayListAdapter.ThirdPayItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdPayTypeSelectorView$ThirdPayListAdapter$ThirdPayItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.rela_thirdPay = Utils.findRequiredViewAsType(source, R.id.rela_thirdPay, "field 'rela_thirdPay'", RelativeLayout.class);
    target.radio_thirdPay = Utils.findRequiredViewAsType(source, R.id.radio_thirdPay, "field 'radio_thirdPay'", RadioButton.class);
    target.img_thirdPayIcon = Utils.findRequiredViewAsType(source, R.id.img_thirdPayIcon, "field 'img_thirdPayIcon'", ImageView.class);
    target.tv_thirdPayName = Utils.findRequiredViewAsType(source, R.id.tv_thirdPayName, "field 'tv_thirdPayName'", TextView.class);
    target.tv_thirdPayName_Tip = Utils.findRequiredViewAsType(source, R.id.tv_thirdPayName_Tip, "field 'tv_thirdPayName_Tip'", TextView.class);
    target.tv_thirdPayMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_thirdPayMoneyValue, "field 'tv_thirdPayMoneyValue'", TextView.class);
    target.tv_alipay_recommend_Tip = Utils.findRequiredViewAsType(source, R.id.tv_alipay_recommend_Tip, "field 'tv_alipay_recommend_Tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is cleared so the holder stops referencing the row's views.
    target.rela_thirdPay = null;
    target.radio_thirdPay = null;
    target.img_thirdPayIcon = null;
    target.tv_thirdPayName = null;
    target.tv_thirdPayName_Tip = null;
    target.tv_thirdPayMoneyValue = null;
    target.tv_alipay_recommend_Tip = null;

    this.target = null;
  }
}
