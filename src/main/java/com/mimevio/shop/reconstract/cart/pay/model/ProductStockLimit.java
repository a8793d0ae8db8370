/*
 * Serializable purchase limits of a product: whether it can be bought, flags for short stock and
 * an exhausted limit, allowed and already-bought counts, stock, and the limit.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class ProductStockLimit implements Serializable {
    public boolean isCanBuy;
    public boolean isStockUnEnough;
    public boolean islimitUnEnough;
    public int canBuyCount;
    public int alreadyBuyCount;
    public int stock;

    public int limit;

    public int getMaxBuyLimitCount() {
        // A limit of 0 means unlimited; otherwise the result is limit minus alreadyBuyCount, so
        // limit 5 with 2 bought gives 3, and more bought than the limit gives a negative value.
        return limit == 0 ? Integer.MAX_VALUE : limit - alreadyBuyCount;
    }


}
