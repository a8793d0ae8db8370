/*
 * Serializable payment parameter holder with an integer amount and a currency defaulting to "CNY".
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class TDFirstPayParm implements Serializable {

    public String orderId;
    public String paytype;
    public int amount;
    public String currencyType = "CNY";
    
}
