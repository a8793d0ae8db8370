/*
 * Mutable holder pairing a cart item's checked flag with its count.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

/**
 * 购物车条目的选中状态和数量
 */
public class CartItemState {

    public boolean checked;
    public int     count;
}
