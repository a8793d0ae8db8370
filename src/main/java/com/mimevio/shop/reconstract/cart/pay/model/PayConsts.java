/*
 * Key strings that match the field names of PayResultItem.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

public class PayConsts {

    public final static String PAYSTATUS = "PayStatus";
    public final static String PAYTYPE = "PayType";
    public final static String PAYMESSAGE = "PayMessage";

}
