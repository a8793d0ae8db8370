/*
 * Holds a product recommended in a live session, with its stock, its state code and a price shared
 * with product detail.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

/**
 * 推荐商品
 */
public class RecommendProductInLive implements Serializable {
    public String id;
    public String liveId;
    public String pic;
    public String description;
    public int stock;
    public int state; // 0: 正常（显示未售出），1 兑换完毕（显示已售罄），10 已下架（不显示）；9兑换截止
    public ProductDetailEntity.PriceInProduct price;
    public boolean isPspProduct;
    public int deliveryType;
    public int tariffType;
    public int refundType;
}
