/*
 * Serializable data holder for one recommended product: id, stock, type, description, pictures,
 * seller, price and an expiry time.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:Products相关信息
 */
public class RecommendProductEntity implements Serializable {

    public String id;
    public int stock;
    public int productType;
    public int posInView;
    public String description;
    public List<String> pics;
    public SellerInfoEntity sellerInfo;
    public ProductDetailEntity.PriceInProduct price;
    public long expireTime;


}
