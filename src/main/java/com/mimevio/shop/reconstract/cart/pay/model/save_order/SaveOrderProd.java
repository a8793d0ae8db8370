package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import java.io.Serializable;

/**
* 描述：保存订单——单个商品实体
*/
public class SaveOrderProd implements Serializable {
    public String skuId; // 商品id
    public int piece; // 商品购买数量
    public double price; // 商品单价
    public String bizId; // 商品活动 ID
    public int bizSubType;// 商品活动 子类型
    /**
     * Capitalised name kept as is; serialisers using field names send it with the capital letter.
     */
    public int TradingSpecial;// 交易赠送
}
