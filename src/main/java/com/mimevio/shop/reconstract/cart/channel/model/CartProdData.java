/*
 * Cart fetch result: totalNum is broadcast as the cart count, list groups products by seller, and
 * invalidProdList is a separate product list.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class CartProdData extends NewBaseResult {


    public float totalPrice;


    public int totalNum;


    public List<CartProdItem> list;


    public List<CartProdEntity> invalidProdList;



}
