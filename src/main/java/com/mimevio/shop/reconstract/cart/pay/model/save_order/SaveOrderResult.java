/*
 * Result of submitting an order: code is compared with the three CODE_ constants for success, out
 * of stock or other failure, alongside orderId and maxPurchaseNum.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 描述：保存订单返回实体类
 */
public class SaveOrderResult extends NewBaseResult{

    public static final int CODE_SUCC = 1;//下单成功
    public static final int CODE_FAIL_UNDERSTOCK = 2;//下单失败，商品库存不足
    public static final int CODE_FAIL = 3;//下单失败

    public int code;
    public String orderId;//订单号
    public int maxPurchaseNum;//商品最大限购数量

}
