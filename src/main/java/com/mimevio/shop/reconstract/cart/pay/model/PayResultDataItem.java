/*
 * Serializable payment response carrying a payment type code, an encrypted string, a pay URL, and
 * the Wechat parameters in WeixinRst.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class PayResultDataItem implements Serializable {

    public int PaymentType;
    public String EncryptStr;
    public String PayUrl;
    public WeixinRst WeixinRst;

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class WeixinRst implements Serializable {
        public String AppId;
        public String NonceStr;
        public String Package;
        public String PayToken;
        public String Sign;
        public String MerchantId;
        public String TimeStamp;
    }
}
