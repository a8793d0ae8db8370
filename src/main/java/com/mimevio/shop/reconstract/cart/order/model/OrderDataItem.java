/*
 * Serializable order entry with a product list, a held single product and lazily created order
 * info. Reading the held product first copies the list's first item into it. The count methods
 * either sum the list or read that held product.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderDataItem implements Serializable
{
    public List<OrderProductDataItem> ProductList; // 订单商品列表
    private OrderProductDataItem ProductInfo = new OrderProductDataItem(); // 订单商品

    /**
     * 默认取第一件商品
     */
    public void setDefaultProduct()
    {
        // With a null or empty list the held product is left as it was.
        if (ProductList != null && ProductList.size() > 0)
        {
            ProductInfo = ProductList.get(0);
        }
    }

    public int getProductNum()
    {
        int num = 0;
        if (ProductList != null && ProductList.size() > 0)
        {
            for (OrderProductDataItem product : ProductList)
            {
                // Adds each product's quantity: quantities 2 and 3 give 5; a null or empty list
                // gives 0.
                num = num + product.getProductNum();
            }
        }

        return num;
    }

    /**
     * Defaults to 1 when there is no list and the product is null; a single-item list uses its
     * item as the held product.
     */
    public int getProductCount()
    {
        int count = 1;
        if (isMultiProduct())
        {
            count = getProductNum();
        }
        else if (getProductInfo() != null)
        {
            count = getProductInfo().getProductNum();
        }
        return count;
    }

    /**
     * 是否多件商品。如果商品列表存在并且商品数量大于1，则为多件商品
     */
    public boolean isMultiProduct()
    {
        return ProductList != null && ProductList.size() > 1;
    }

    /**
     * 这里获取是商品列表
     */
    public List<OrderProductDataItem> getProductList()
    {
        return ProductList;
    }

    /**
     * 这里获取到的是商品详情
     */
    public OrderProductDataItem getProductInfo()
    {
        // 这里默认取第一件商品。如果商品列表为空，则保留原有商品
        setDefaultProduct();
        return ProductInfo;
    }

    public void setProductInfo(OrderProductDataItem productInfo)
    {
        // Kept only until the next getProductInfo call while ProductList has items, since that
        // call overwrites it with the first item.
        ProductInfo = productInfo;
    }

    private OrderListItem OrderInfo;// 订单信息

    public OrderListItem getOrderInfo()
    {
        // Created on first access and kept, so this getter never returns null.
        if (OrderInfo == null)
        {
            OrderInfo = new OrderListItem();
        }

        return OrderInfo;
    }

    public void setOrderInfo(OrderListItem orderInfo)
    {
        OrderInfo = orderInfo;
    }
}
