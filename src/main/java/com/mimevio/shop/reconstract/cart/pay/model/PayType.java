/*
 * Payment methods, each with a numeric code, a display text and a drawable icon id; the balance
 * entry has icon 0. getByCode scans the values in declaration order and returns null for an
 * unknown code.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.mimevio.shop.R;

/**
 * 支付方式
 */
public enum PayType {

    /**
     * Codes 1, 2 and 50 match the types built by PayCashierHelper.buildPayTypes.
     */
    Banlance(0, "Banlance", 0),
    Alipay(1, "支付宝支付", R.drawable.alipay_logo),
    WeiXin(2, "微信支付", R.drawable.weixin_logo),
    PayPal(20, "Paypal支付", R.drawable.paypal_logo),
    MCPay(50, "一网通银行卡支付", R.drawable.mc_logo);

    private final int code;

    private final String text;

    private final int icon;


    private PayType(int code, String text, int icon) {
        this.code = code;
        this.text = text;
        this.icon = icon;
    }

    public static PayType getByCode(int code) {
        for (PayType pt : values()) {
            if (pt.getCode() == code) {
                return pt;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
