/*
 * Response model holding a list of freight coupons and one object with the order's combined coupon
 * amounts.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.ArrayList;

/**
 * 专门支持艾维行业 运费券对比获取数据
 * 
 * 
 */
public class FavorablesResult extends NewBaseResult {

    public AivialRedMoneyInfo aivialRedMoneyInfo;// 该订单，所有运费券总计的优惠额度对象

    public ArrayList<AivialCouponDataItem> aivialCoupons;// 运费券数据列表

}
