/*
 * Serializable bundle of order ids, the addressee, the platform code and the ID card flag.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class PaySuccessIntentData implements Serializable {

    public String firstOrderId;
    public String addressee;
    public String orderId;
    public int platform;
    public boolean needUploadIdCard;
}
