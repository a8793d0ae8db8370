/*
 * Connects PayCashierDeskBaseActivity to its layout using ButterKnife: the constructor finds each
 * view by id in the source view and assigns it to the matching field on the target, and unbind
 * nulls those same fields. The two steps must stay in matching order, and target records whether
 * the binding is still live.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.AccountPayTypeSelectorView;
import com.mimevio.shop.reconstract.cart.pay.views.FavorableInfoView;
import com.mimevio.shop.reconstract.cart.pay.views.PayCountDownTimeTextView;
import com.mimevio.shop.reconstract.cart.pay.views.ThirdPayTypeSelectorView;

/**
 * T is bounded by the activity type so that any subclass of it can reuse this binding.
 */
public class PayCashierDeskBaseActivity_ViewBinding<T extends PayCashierDeskBaseActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public PayCashierDeskBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the quoted description, so the layout must be set before binding.
    target.sv_paydesk = Utils.findRequiredViewAsType(source, R.id.sv_paydesk, "field 'sv_paydesk'", ScrollView.class);
    target.titlebar_title_text = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titlebar_title_text'", TextView.class);
    target.tv_productsOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_productsOrdernum, "field 'tv_productsOrdernum'", TextView.class);
    target.tv_downPaymentLargePrice = Utils.findRequiredViewAsType(source, R.id.tv_downPaymentLargePrice, "field 'tv_downPaymentLargePrice'", TextView.class);
    target.tv_downPaymentLargePriceTip = Utils.findRequiredViewAsType(source, R.id.tv_downPaymentLargePriceTip, "field 'tv_downPaymentLargePriceTip'", TextView.class);
    target.tv_downPaymentfreightTip = Utils.findRequiredViewAsType(source, R.id.tv_downPaymentfreightTip, "field 'tv_downPaymentfreightTip'", TextView.class);
    target.linear_downPaymentInfo = Utils.findRequiredViewAsType(source, R.id.linear_downPaymentInfo, "field 'linear_downPaymentInfo'", LinearLayout.class);
    target.tv_needPayPrices = Utils.findRequiredViewAsType(source, R.id.tv_needPayPrices, "field 'tv_needPayPrices'", TextView.class);
    target.tv_toPay = Utils.findRequiredViewAsType(source, R.id.tv_toPay, "field 'tv_toPay'", TextView.class);
    target.img_thirdPayIcon = Utils.findRequiredViewAsType(source, R.id.img_thirdPayIcon, "field 'img_thirdPayIcon'", ImageView.class);
    // This id differs from the field name, so renaming the layout id means changing this line as
    // well.
    target.payCountDownTimeTextView = Utils.findRequiredViewAsType(source, R.id.payCountDownTimeTextViewId, "field 'payCountDownTimeTextView'", PayCountDownTimeTextView.class);
    target.linear_countDownTime = Utils.findRequiredViewAsType(source, R.id.linear_countDownTime, "field 'linear_countDownTime'", LinearLayout.class);
    target.favorableInfoView = Utils.findRequiredViewAsType(source, R.id.favorableInfoViewId, "field 'favorableInfoView'", FavorableInfoView.class);
    target.accountPayTypeSelectorView = Utils.findRequiredViewAsType(source, R.id.account_payType_selector_view, "field 'accountPayTypeSelectorView'", AccountPayTypeSelectorView.class);
    target.thirdPayTypeSelectorView = Utils.findRequiredViewAsType(source, R.id.third_payType_selector_view, "field 'thirdPayTypeSelectorView'", ThirdPayTypeSelectorView.class);
    target.linear_redPackage = Utils.findRequiredViewAsType(source, R.id.linear_redPackage, "field 'linear_redPackage'", LinearLayout.class);
    target.tv_redPackageMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_redPackageMoneyValue, "field 'tv_redPackageMoneyValue'", TextView.class);
    target.tv_redPackagePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_redPackagePayPrice, "field 'tv_redPackagePayPrice'", TextView.class);
    target.toggle_redPackage = Utils.findRequiredViewAsType(source, R.id.toggle_redPackage, "field 'toggle_redPackage'", ToggleButton.class);
    // The field is named payListView, but the layout id is noScroll_paygate_listView; both must
    // stay in step here.
    target.payListView = Utils.findRequiredViewAsType(source, R.id.noScroll_paygate_listView, "field 'payListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly passing, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer refers to its views after unbind.
    target.sv_paydesk = null;
    target.titlebar_title_text = null;
    target.tv_productsOrdernum = null;
    target.tv_downPaymentLargePrice = null;
    target.tv_downPaymentLargePriceTip = null;
    target.tv_downPaymentfreightTip = null;
    target.linear_downPaymentInfo = null;
    target.tv_needPayPrices = null;
    target.tv_toPay = null;
    target.img_thirdPayIcon = null;
    target.payCountDownTimeTextView = null;
    target.linear_countDownTime = null;
    target.favorableInfoView = null;
    target.accountPayTypeSelectorView = null;
    target.thirdPayTypeSelectorView = null;
    target.linear_redPackage = null;
    target.tv_redPackageMoneyValue = null;
    target.tv_redPackagePayPrice = null;
    target.toggle_redPackage = null;
    target.payListView = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
