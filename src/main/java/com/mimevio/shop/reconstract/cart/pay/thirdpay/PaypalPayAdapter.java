/*
 * Pays with PayPal through an in-app web page: pay2 checks that the payload carries a PayUrl, then
 * opens WebViewActivity on it for a result under REQ_CODE_PAYPAL_ACTIVITY, with caching off.
 * onPayResult takes the outcome and turns its status into opening a web page or a toast.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultItem;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * @function Paypal支付
 */
public class PaypalPayAdapter extends PayAdapter {


    @Override
    public void pay2(Object extObj) {
        PayResultDataItem payResultDataItem = (PayResultDataItem) extObj;
        // A null payload or empty PayUrl shows an error toast and returns before any activity
        // starts.
        if (payResultDataItem == null || TextUtils.isEmpty(payResultDataItem.PayUrl)) {
            AndroidUtils.showAppToast("支付信息不正确，无法支付");
            return;
        }
        // 跳转到paypal
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("data://curr_web_app_url", payResultDataItem.PayUrl);
        intent.putExtra("data://curr_web_app_title", "Paypal支付");
        intent.putExtra("data://curr_enable_cache", false);
        // The Activity's onActivityResult must pass the result on to onPayResult.
        getActivity().startActivityForResult(intent, ReqCodes.REQ_CODE_PAYPAL_ACTIVITY);
    }

    @Override
    public void onPayResult(Object extObj) {
        PayResultItem payResultItem = (PayResultItem) extObj;
        if (payResultItem == null) {
            AndroidUtils.showAppToast("支付失败。");
        } else {
            showPayResult(payResultItem.getPayStatus(),payResultItem.PayMessage);
        }
    }

    /**
     * 1 opens TitleBarHelper's web view; 2 shows text, or a retry-failure message when text is
     * empty; any other value shows text or a cancelled message.
     */
    private void showPayResult(int payResult, String text) {
        switch (payResult) {
            case 1:
                TitleBarHelper.openWebViewActivity();
                break;
            case 2:
                AndroidUtils.showAppToast(TextUtils.isEmpty(text) ? "支付失败，请重新尝试。" : text);
                break;
            default:
                AndroidUtils.showAppToast(TextUtils.isEmpty(text) ? "支付已取消。" : text);
                break;
        }
    }
}
