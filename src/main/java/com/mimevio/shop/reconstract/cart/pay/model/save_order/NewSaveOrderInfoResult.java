/*
 * Server result for the order confirmation step. It carries the seller orders with their
 * sub-orders, the invalid products, the valid and invalid platform coupons plus the default one,
 * the total price, the address and the trading fields. The save-order parameter builders in this
 * package read it, and GetSaveOrderParams also rewrites its lists.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class NewSaveOrderInfoResult extends NewBaseResult {

    public static class ChangedProdInfo {

        public boolean isChanged;// 是否有变更
        public String msg;// 变更说明
    }

    public List<SellerOrder> sellerOrderList;// 订单明细

    public List<OrderProduct> invalidProdList;// 无效产品列表(库存 下架 等 无效)
    public ChangedProdInfo changedProdInfo;
    public List<CouponDataItem> validCoupons;// 平台可用优惠券列表
    public List<CouponDataItem> invalidCoupons;// 平台不可用优惠券列表
    public CouponDataItem coupon;// 订单默认使用的平台优惠券
    public double totalPrice;// 真实支付金额

    public String bizId;
    public int tradingSpecial;
    public int bizSubType;
    public NewAddressDataItem addressDataItem;// 收货地址

    public boolean isNeedIdCardNo;// 此订单是否需要身份证号码 true false
}
