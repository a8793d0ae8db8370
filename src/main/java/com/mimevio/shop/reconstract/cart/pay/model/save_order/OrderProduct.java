/*
 * Holds one product line of an order as public fields: prices, refund options and button, stock
 * and purchase count, owning order and its state, and availability flags. getOrderStateText turns
 * the numeric state into a Chinese notice for a product that cannot be bought.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;

import java.io.Serializable;

public class OrderProduct implements Serializable {
    public String id;
    public String catalogId;
    public int priceType;
    public double originalPrice;
    public double price;
    public String skuInfo;
    public String pic;// 商品图片url
    public int refundState;//退款状态
    public boolean supportSevenDaysRefund;//7天无理由退款
    public RefundButton refundButton;
    public String sellerId;
    public int productType;
    public int deliveryType;
    public int tariffType;//税费类型
    public String version;
    public String refundUrl;
    public int refundType;
    public long liveRestTime;
    public OrderDataResult.Biz biz;
    public String subOrderId;
    public int remainStock;//商品剩余库存
    public int purchaseNum;//商品购买数量
    public String orderId;
    public int orderState;//所属订单的状态
    public boolean isPspProduct;
    public boolean preSale;//是否是预售商品
    public int couponUseLimitType;//限制使用优惠券类型
    public int state;//商品状态 1已售罄;2已下架;3已过期;其它已到限购上限
    public boolean isInvalid;//是否是失效商品不可选
    public String desc;

    /**
     * Picks the text by a plain switch: 1, 2 and 3 give the sold-out, delisted and expired
     * notices. Any other value, including 0 and negatives, gives the purchase-limit notice, so
     * call it only for products known to be unavailable.
     */
    public String getOrderStateText(){
        String stateText = "";
        switch (state) {
            case 1:
                stateText = "该商品已售罄";//1已售罄
                break;
            case 2:
                stateText = "该商品已下架";//2已下架
                break;
            case 3:
                stateText = "该商品已过期"; //3已过期
                break;
            default:
                stateText = "该商品已到限购上限";
                break;
        }
        return stateText;
    }



    /**
     * Refund action for the product: label, url, message and its own state code, apart from the
     * outer state.
     */
    public static class RefundButton implements Serializable {
        public String text;
        public String url;
        public String msg;
        public int state;
    }
}
