/*
 * Data of the type 5 notice row that postBottomStatus adds when the cart has no product rows.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class CartWarn implements Serializable
{
    /** 选中状态 */
    public boolean checked;
}
