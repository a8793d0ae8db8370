/*
 * Payment response on NewBaseResult with the same fields as PayResultDataItem in camel case. In
 * its Wechat block the package field is named packageValue.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 请求支付后数据
 */
public class PayResultEntity extends NewBaseResult {
    /**
     * 支付方式
     */
    public int paymentType;
    /**
     * 加密字符串
     */
    public String encryptStr;
    /**
     * 支付链接
     */
    public String payUrl;

    public WeixinPayReq weixinRst;

    /**
     * Not Serializable, unlike PayResultDataItem.WeixinRst.
     */
    public static class WeixinPayReq {
        public String appId;
        public String nonceStr;
        public String packageValue;
        public String payToken;
        public String sign;
        public String merchantId;
        public String timeStamp;
    }
}
