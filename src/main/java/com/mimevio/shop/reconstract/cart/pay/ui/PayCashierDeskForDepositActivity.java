/*
 * Runs the cashier desk for an order whose payment details are fetched from the server. After the
 * base activity reports that account info has loaded, it requests those details. The callback
 * stores them, starts the expiry countdown, sets payAmount to the order total and orderTotal to
 * the amount after coupons, then fills the views and the pay-type selector. The platform read from
 * the response picks the titles and the result screen.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.adapter.PaymentProductAdapter;
import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 
 * 定金支付
 * 
 */

public class PayCashierDeskForDepositActivity extends PayCashierDeskBaseActivity {

	/**
	 * 初始化界面。
	 */
	@Override
	void initChildViews() {
		// 2.填充订单信息
		tv_productsOrdernum.setText("订单编号: " + orderId);

		// 判断运费显示内容
		double orderFreight = orderPayment.OrderInfo.OrderFreight;
		String strFreightTip = getResources().getString(
				R.string.pay_order_freight_tip);
		String freightTip = "";
		// Freight text is built only for a positive freight. Otherwise the empty string is set,
		// which clears the tip.
		if (orderFreight > 0) {
			freightTip = String.format(
					strFreightTip,
					NumberUtils.toYuanHtml(String.valueOf(orderFreight)));
		}
		tv_downPaymentfreightTip.setText(Html.fromHtml(freightTip));

		// Platform one is treated as a deposit; every other platform gets the plain cashier title.
		if (PayCashierHelper.isPlatformOne(platform)) {
		    titlebar_title_text.setText("收银台-支付订金");
			tv_downPaymentLargePriceTip.setText("需付订金:");
		} else {
		    // 其余都是尾款
	        tv_downPaymentLargePriceTip.setText("需付:");
	        titlebar_title_text.setText("收银台");
		}
		// Shows the full order total price, before the coupon filter, not orderTotal.
		tv_downPaymentLargePrice.setText(NumberUtils
				.toRedHtmlFromDouble(orderPayment.getOrderTotalPrice()));

		// 5.红包隐藏
		linear_redPackage.setVisibility(View.GONE);

		// 6.填充商品列表
		PaymentProductAdapter mAdapter = new PaymentProductAdapter(this);
		mAdapter.setPaymentData(orderPayment, false);
		payListView.setAdapter(mAdapter);
		sv_paydesk.fullScroll(ScrollView.FOCUS_UP);

	}

	
	@Override
	protected void onAccountInfoLoaded() {
	    loadOrderInfo();
	}

	/**
	 * 请求订单付款详情。
	 */
	private void loadOrderInfo() {
		payAccountManager.queryByCode(orderId, new requestOrderPaymentInfoCallBack());
	}

	@Override
	protected void submitPay() {
		showLoadingMessageRes(R.string.pay_order_paying_tip);
		showLoading();

        // Whether the balance is used comes from the pay-type selector.
        payAccountManager.requestWithFlags(orderId,
                payTypeController.isAccountChecked(), payPassword, payTypeCode,
                new ToPayCallBack());
	}

	/**
	 * 获取订单价格以及信息
	 */
	class requestOrderPaymentInfoCallBack extends BaseCallback {

		@Override
		public void onSuccess(Object obj) {
			cancelLoading();
			orderPayment = (OrderPaymentDataItem) obj;
			// platform must be set before initChildViews and getResultActivity run, because both
			// branch on it.
			platform = orderPayment.OrderInfo.Platform;

			payCountDownTimeTextView.startCountDown(orderPayment.OrderInfo.CurrentServerTime,
					orderPayment.OrderInfo.ExpireTime);

			payAmount = orderPayment.getOrderTotalPrice();

			favorableInfoView.bindPaymentItem(orderPayment);
			// orderTotal is read after the order is bound to the coupon view, so it reflects the
			// coupon filter. payAmount keeps the unfiltered total.
			orderTotal = favorableInfoView.getFilterCouponNeedPayMoney();

			// initChildViews reads orderPayment, so it can run only after the response has been
			// stored.
			initChildViews();

			// Account-balance payment is turned off when the order's product info does not allow
			// it.
			if (!orderPayment.getProductInfo().IsAccountAmount) {
				payTypeController.resetState();
			}

			refreshPayTypeSelector();

			// 支付宝保持勾选
			selectAlipay();

		}

		@Override
		public void onFailed(HttpError error) {
			super.onFailed(error);
			cancelLoading();
			showLoadError(error.msg);
		}
	}

	@Override
	protected Class<? extends Activity> getResultActivity() {
		// Platform one shows the deposit result screen; every other platform shows the balance
		// result screen.
		return PayCashierHelper.isPlatformOne(platform) ? PayDepositSuccActivity.class
				: PayBalanceSuccActivity.class;
	}
}
