/*
 * Result of clearing the cart; invalid rows are removed locally only when success is true.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CartClearData extends NewBaseResult
{
    public boolean success;
}
