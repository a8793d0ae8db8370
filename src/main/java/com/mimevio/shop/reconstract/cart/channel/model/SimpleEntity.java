/*
 * Catalog id and quantity pair, built from each checked product and sent to CartManager.fetchPrice
 * for the stock check.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class SimpleEntity implements Serializable
{
    public String catalog;
    public int    count;

    public SimpleEntity(String catalog, int count)
    {
        this.catalog = catalog;
        this.count = count;
    }
}
