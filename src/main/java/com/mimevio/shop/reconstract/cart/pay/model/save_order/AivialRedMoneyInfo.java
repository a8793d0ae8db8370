/*
 * Serializable pair of money totals: the coupon amount applied to this order and the total amount
 * available.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import java.io.Serializable;

public class AivialRedMoneyInfo implements Serializable {

    public double totalMoney;// 订单的优惠券总额--- "59.90"

    public double availableMoney;// 优惠券的所有有效额度---"299.90"

}
