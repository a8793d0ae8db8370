/*
 * Serializable SKU entry: its total stock, key/value properties that each carry their own stock,
 * and price strings for original, vip and new-consumer pricing.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:商品Sku 列表
 */
public class SkuDataItem implements Serializable {

public int stock;
public List<SkuProperty> properties;
public PriceInSku price;


    public static class SkuProperty implements Serializable{
        public String key;
        public String value;
        public int propertyStock;
    }

    public static class PriceInSku implements Serializable {
        public String original;
        public String vip;
        public String newConsumer;
    }
}
