/*
 * Serializable payment request holding the order, the amount, one product summary, return and
 * activity URLs, and a balance flag.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PayReqDataItem implements Serializable {
    public String OrderId;
    public double PayAmount;
    public PayProductItem Product;
    public String ReturnUrl;
    public String ActivityUrl;
    public boolean UseBalance;

    public void setUseBalance(String strUseBalance) {
        // True only for the exact text enable; null, empty or any other text, including Enable,
        // gives false.
        this.UseBalance = !TextUtils.isEmpty(strUseBalance) && strUseBalance.equals("enable") ? true : false;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing PayReqDataItem.
     */
    public class PayProductItem implements Serializable {
        public String ProductId;
        public String ProductDesc;
        public String ProductSpec;
        public List<String> ProductPics;
        public int ProductCount;
        public double ProductPrice;
    }
}
