/*
 * Order payment payload holding the order id, order info and products. getProductInfo never
 * returns null: a missing or empty list gives a new PaymentProductInfo. getOrderTotalPrice returns
 * the order total for platform 2 and the earnest for any other platform, both passed through
 * NumberUtils.normalizeAmount, and it needs OrderInfo to be non-null.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.tortanix.framework.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class OrderPaymentDataItem implements Serializable {
    public String OrderId;
    public double PostPayAmount;
    public PaymentOrderInfo OrderInfo;
    public List<PaymentProductInfo> ProductList;

    public PaymentProductInfo getProductInfo() {
        return ProductList != null && ProductList.size() != 0 ? ProductList.get(0) : new PaymentProductInfo();
    }

    public double getOrderTotalPrice() {
        //判断订单 platform来判断 平台
        if(PayCashierHelper.isPlatformTwo(OrderInfo.Platform)){
             return NumberUtils.normalizeAmount(OrderInfo.OrderTotalPrice );
        }else{
            return NumberUtils.normalizeAmount(OrderInfo.OrderEarnest);
        }
    }


}
