/*
 * Result that carries the list of recommended products for the cart.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class CartRecData extends NewBaseResult{

    public List<CartRecEntity> list;
}
