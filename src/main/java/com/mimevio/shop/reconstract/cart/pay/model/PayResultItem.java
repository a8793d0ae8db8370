/*
 * Payment result whose status, type and message are held as strings, with getters that parse two
 * of them as ints.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class PayResultItem implements Serializable {

    public String PayStatus;
    public String PayType;
    public String PayMessage;

    public int getPayType() {
        // Integer.valueOf throws NumberFormatException on null or non-numeric text.
        return Integer.valueOf(PayType);
    }

    public int getPayStatus() {
        return Integer.valueOf(PayStatus);
    }

}
