/*
 * Opens the payment URL in the in-app web activity for a result, then turns the reported status
 * into a page reload or a toast. The status arrives either as string extras on the returned intent
 * or as a PayResultItem given to callBack(Object). Both routes go through handleResult, where 1
 * reopens the web page, 2 shows a failure message and anything else shows a cancellation message.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultItem;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;

public class PayPalAdapter extends PayAdapter {

	@Override
	public void pay(Object data) {

		// A null data casts to null and falls through to the error toast below.
		PayResultDataItem payDataItem = (PayResultDataItem) data;
		if (payDataItem != null && !TextUtils.isEmpty(payDataItem.PayUrl)) {

			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("data://curr_web_app_url", payDataItem.PayUrl);
			intent.putExtra("data://curr_web_app_title", "Paypal支付");
			intent.putExtra("data://curr_enable_cache", false);
			getActivity().startActivityForResult(intent, ReqCodes.REQ_CODE_PAYPAL_ACTIVITY);

		} else {
			GlobalUtil.shortToast("支付信息不正确，无法支付");
		}
	}

	@Override
	public void callBack(int requestCode, int resultCode, Intent data) {

		// resultCode is not checked; only the PayStatus extra decides the outcome.
		if (requestCode == ReqCodes.REQ_CODE_PAYPAL_ACTIVITY && data != null) {

			String PayStatus = data.getStringExtra("PayStatus");

			if (!TextUtils.isEmpty(PayStatus)) {
				int payStatus = Integer.valueOf(PayStatus);
				String payMessage = data.getStringExtra("PayMessage");
				handleResult(payStatus, payMessage);
			}

		}

	}
	
	@Override
	public void callBack(Object object) {
		PayResultItem payResultItem = (PayResultItem) object;
		if(payResultItem == null){
			GlobalUtil.shortToast("支付失败。");
			return;
		}
		handleResult(payResultItem.getPayStatus(), payResultItem.PayMessage);
	}
	
	private void handleResult(int payStatus, String payMessage){
		switch (payStatus) {
		case 1:
			ActivityHelper.reOpenWebPage();
			break;
		case 2:
			// A server message, if present, replaces the default text; for example, status 2 with
			// an empty message shows the generic failure toast.
			GlobalUtil.shortToast(TextUtils.isEmpty(payMessage) ? "支付失败，请重新尝试。" : payMessage);
			break;
		default:
			GlobalUtil.shortToast(TextUtils.isEmpty(payMessage) ? "支付已取消。" : payMessage);
			break;
		}
	}

}
