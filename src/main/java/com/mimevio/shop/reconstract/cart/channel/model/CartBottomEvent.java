/*
 * Event whose integer type tells listeners how to show the cart's bottom bar. The values are gone
 * when the cart has no products, all checked, not all checked, or refresh.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class CartBottomEvent implements Serializable
{
    /**
     * 购物车为空
     */
    public static final int  BOTTOM_STATUS_GONE      = 0;

    public static final int  BOTTOM_STATUS_CHECKED   = 1;

    /**
     * CartChannelModelImpl posts this value, or BOTTOM_STATUS_CHECKED, depending on whether
     * cartManager reports every seller checked.
     */
    public static final int  BOTTOM_STATUS_UNCHECKED = -1;

    public static final int  BOTTOM_STATUS_REFRESH = 2;

    /** 状态 */
    public int type;

    public CartBottomEvent(int type)
    {
        this.type = type;
    }
}
