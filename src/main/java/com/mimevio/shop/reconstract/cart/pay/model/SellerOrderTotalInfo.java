/*
 * Serializable per-seller order totals: a piece count plus price and freight as doubles.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class SellerOrderTotalInfo implements Serializable{
    public int totalPiece;
    public double totalPrice;
    public double totalFreight;
}
