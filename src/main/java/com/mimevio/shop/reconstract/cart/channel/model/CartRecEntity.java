/*
 * One recommended product: its id, images, origin country, name, remaining time, prices, product
 * type and stock.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;

public class CartRecEntity implements Serializable{

    public String productId;
    public String pic;
    public String countryIcon;
    public String country;
    public String productName;
    public String restTime;
    public float price;
    public float originalPrice;
    public int productType;
    public int stock;
}
