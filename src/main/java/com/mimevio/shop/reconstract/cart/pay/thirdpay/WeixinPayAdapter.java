/*
 * Pays through the WeChat SDK: the constructor creates the IWXAPI from the shared context and puts
 * its callback in WXPayEntryActivity's static payCallback. pay2 copies the WeixinRst fields into a
 * PayReq and sends it. The outcome arrives later through the callback, which broadcasts success or
 * shows a cancel or failure toast.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mimevio.shop.R;
import com.mimevio.shop.callback.RechargeCallback;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.wxapi.WXPayEntryActivity;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * @function 第三方支付适配器之微信支付
 */
public class WeixinPayAdapter extends PayAdapter {

    private IWXAPI api;
    private MyWeixinPayCallBack callBack = new MyWeixinPayCallBack();

    public WeixinPayAdapter() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Static slot: each new adapter replaces the previous callback, so only the latest adapter
        // receives results.
        WXPayEntryActivity.payCallback = callBack;
    }
    /**
     * 微信支付回调
     */
    class MyWeixinPayCallBack implements RechargeCallback {


        @Override
        public void OnRechargeSuccess() {
            LocalBroadcasts.send(new Intent("action_weixin_pay_suc_callback"));
        }

        @Override
        public void OnCancelRecharge() {
            AndroidUtils.showAppToast(context, "取消支付");
        }

        @Override
        public void OnRechargeFail(String errorMsg) {
            AndroidUtils.showToastFromResource(context, R.string.pay_order_pay_failed);
        }
    }

    @Override
    public void pay2(Object extObj) {
        // extObj must be a WeixinRst; a null payload throws NullPointerException on the first
        // field read.
        PayResultDataItem.WeixinRst weixinRst = (PayResultDataItem.WeixinRst) extObj;
        PayReq request = new PayReq();
        request.appId = weixinRst.AppId;
        request.partnerId = weixinRst.MerchantId;
        request.prepayId = weixinRst.PayToken;
        request.nonceStr = weixinRst.NonceStr;
        request.timeStamp = weixinRst.TimeStamp;
        request.packageValue = weixinRst.Package;
        request.sign = weixinRst.Sign;
        api.sendReq(request);
    }
}
