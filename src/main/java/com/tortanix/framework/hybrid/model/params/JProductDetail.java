/*
 * Pairs a seller record, holding an id, a name and a logo, with a product record that holds only a
 * product id string.
 */
package com.tortanix.framework.hybrid.model.params;

/**
 * 商品详情参数
 */
public class JProductDetail {

    public SellerEntity seller;
    public ProductEntity product;

    public static class SellerEntity {
        /**
         * SellerId
         */
        public String SellerId;
        /**
         * Seller
         */
        public String Seller;

        /**
         * 卖家Logo
         */
        public String Logo;
    }

    /**
     * SellerEntity above matches JLiveDetail's except that it has no Flag field.
     */
    public static class ProductEntity {
        /**
         * ProductId
         */
        public String ProductId;
    }
}
