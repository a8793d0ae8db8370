/*
 * Serializable order detail whose getters read the product list with fallbacks for a null or empty
 * list.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailDataItem implements Serializable
{
    public List<OrderProductDataItem> ProductList; //订单商品列表
    public OrderListItem OrderInfo; //订单信息

    public int getProductNum(){
        // Counts list entries, not quantities; a null or empty list counts as 1.
        return ProductList!=null && ProductList.size()>0?ProductList.size():1;
    }

    public OrderListItem getOrderInfo(){
        return OrderInfo;
    }

    public OrderProductDataItem getProductInfo()
    {
        // Without items, a fresh empty product is returned on each call and not stored.
        return ProductList == null || ProductList.size() == 0 ? new OrderProductDataItem() : ProductList.get(0);
    }

    public static void main(String[] arg)
    {
        int n = -90;
        System.out.print("" + n);
    }
}
