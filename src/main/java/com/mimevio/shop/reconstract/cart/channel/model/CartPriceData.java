/*
 * Price result holding a price and a discount amount, both as doubles.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

@SuppressWarnings("CanBeFinal")
public class CartPriceData extends NewBaseResult
{


    public double price;


    public double discountAmount;
}
