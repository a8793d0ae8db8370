/*
 * Response for the order-confirm step: order totals for earnest, freight and price, the discounts,
 * delivery address, the single product, whether an ID number must be entered and an address
 * notice, on top of the base result fields.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;

/**
 * 描述：保存商品信息返回实体类
 */
public class SaveOrderInfoResult extends NewBaseResult{

    public double orderTotalEarnestPrice;// 总的订金
    public double orderFreight;// 订单总运费
    public double orderTotalPrice;// 订单总金额

    public FavorablesResult favorablesResult;// 优惠项实体
    public NewAddressDataItem addressDataItem;//地址
    public ProductInfo productInfo;//商品信息
    public boolean isNeedIDCardNum;//是否需要填写身份证号码
    public String noticeRiskText;//地址提示信息

    /**
     * Product summary kept apart from the outer result and marked Serializable.
     */
    public static class ProductInfo implements Serializable {
        public String id;
        public int productType;
        public int priceType;
        public String description;

        public String pic;
        public double price;

        public String skuInfo;
        public SellerInfoEntity sellerInfo;
        public int deliveryType;
        public int tariffType;
        public int refundType;
    }
}
