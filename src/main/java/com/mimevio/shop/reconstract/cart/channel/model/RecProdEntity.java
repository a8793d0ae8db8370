/*
 * Product model with id, type, stock, price, picture, name, shipping country and country icon,
 * serializable for passing between components.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

@SuppressWarnings("CanBeFinal")
public class RecProdEntity implements Serializable {


    public  String  productId;

    public int     productType;

    public  int     stock;

    public float   price;

    /** 商品icon */
    public String  pic;

    /** 商品名称 */
    public String  productName;

    /**
     * 商家发货国家
     */
    public String  country;

    /**
     * 国家icon url
     */
    public String  countryIcon;
}
