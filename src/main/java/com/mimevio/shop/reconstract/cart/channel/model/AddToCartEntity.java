/*
 * Result model that carries a cart item total and a success flag on top of the base result type.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class AddToCartEntity extends NewBaseResult
{
    public int totalNum;

    public boolean success;
}
