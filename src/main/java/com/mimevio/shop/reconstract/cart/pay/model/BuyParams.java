/*
 * Serializable purchase request for one product line, with the buy count starting at 1.
 * getParamsMap flattens it into request parameters. Only skuId, buyCount, purchaseprice and
 * tradingSpecial go into the map; productId and discountType are held by the object but not put
 * into it.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class BuyParams implements Serializable {
    private String productId;
    private int buyCount = 1;
    private String skuId;
    private double purchaseprice;
    private int tradingSpecial;
    private int discountType;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public double getPurchaseprice() {
        return purchaseprice;
    }

    public void setPurchaseprice(double purchaseprice) {
        this.purchaseprice = purchaseprice;
    }

    public int getTradingSpecial() {
        return tradingSpecial;
    }

    public void setTradingSpecial(int tradingSpecial) {
        this.tradingSpecial = tradingSpecial;
    }

    //组织支付的商品信息
    public static final String prodsFormat = "prods[%s]";

    /**
     * Uses a TreeMap ordered by each key's string form, so the entries iterate sorted. Example:
     * skuId s1, buyCount 2 and price 9.5 give prods[0] = s1,2,9.5 plus tradingspecial as the
     * integer text; a null skuId becomes the word null.
     */
    public Map<String, String> getParamsMap() {
        Map<String, String> params = new TreeMap<String, String>(new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 != null && o2 != null) {
                    return String.valueOf(o1).compareTo(String.valueOf(o2));
                }
                return 0;
            }
        });
        params.put(String.format(prodsFormat, 0), skuId + "," + buyCount + "," + purchaseprice);
        params.put("tradingspecial", String.valueOf(tradingSpecial));
        return params;
    }

}
