/*
 * Seller header data; checked is set on every seller when a CartEvent of type 1 or -1 arrives.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class CartSeller implements Serializable
{
    /** 选中状态 */
    public boolean checked;

    public int  id;

    public  String  name;

    public  String  flag;

    public String  avatar;

    public String  country;

    public boolean hasCoupons;
}
