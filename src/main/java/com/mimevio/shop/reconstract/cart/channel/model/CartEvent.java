/*
 * Event the cart model reacts to: type 1 checks all rows, -1 unchecks them, and 2 only saves and
 * refreshes the bottom bar.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class CartEvent implements Serializable
{
    public int type;

    public float price;

    public int refreshType = 1;

    public CartEvent()
    {
    }

    public CartEvent(int type)
    {
        this.type = type;
    }
}
