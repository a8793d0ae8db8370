/*
 * One seller's group in the cart response: seller info, its products, and products grouped under
 * promotions.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class CartProdItem implements Serializable {
    public CartSeller sellerInfo;



    public List<ProductGroup> promotionGroup;


    public List<CartProdEntity> prodList;



    @SuppressWarnings("unused")
    public static class ProductGroup {
        public Promotion promotionInfo;
        public List<CartProdEntity> prodList;
    }

    @SuppressWarnings("unused")
    public static class Promotion {
        public int sellerId;
        public String typeName;
        public String title;
        public int id;
        public String desc;
        public String name;
        public List<String> group;
        public boolean needBuyMore;
        public float amount;
    }
}
