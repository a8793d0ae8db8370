/*
 * Response model for saving an order: a success flag, the trading and order ids, and a list
 * holding the id of each created sub-order.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CartSaveOrderResult extends NewBaseResult {

    public boolean success;
    public String tradingId;
    public String orderId;
    public ArrayList<SubOrder> subOrders;

    public static class SubOrder implements Serializable {

        public String subOrderId;
    }
}
