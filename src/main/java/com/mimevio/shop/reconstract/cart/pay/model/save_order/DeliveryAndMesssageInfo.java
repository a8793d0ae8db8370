/*
 * Serializable record of a sub-order's index, seller id, delivery method and buyer message.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import java.io.Serializable;

public class DeliveryAndMesssageInfo implements Serializable {

    public int subOrderIndex;
    public String sellerId;// 商家id
    public String delivery;// 快递方式
    public String message;// 留言
}
