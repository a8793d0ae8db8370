package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 仅专门支持艾维行业 运费券数据
 * 
 * 
 */
public class AivialCouponDataItem extends NewBaseResult {

    public String couponInfo;// 优惠券描述文案--- "包裹2、3减50"
    public String expiredTime;// 有效时间--- "2017.04.25 18:15前"
    public double couponOffsetMoney;// 优惠额度--- "59.90"
    /**
     * The selected coupon's code is the only field sent on to save the order.
     */
    public String couponCode;// 优惠券号码// 选中此券 优惠券号码
                             // 作为 参数传递给保存订单接口的服务器获取相应的优惠券信息

}
