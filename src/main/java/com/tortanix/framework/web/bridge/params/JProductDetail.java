/*
 * Pairs product fields (id, version, a boolean snap flag and an int tradingSpecial code) with the
 * seller's logo, name and id.
 */
package com.tortanix.framework.web.bridge.params;

public class JProductDetail {

    public ProductEntity product;
    public SellerEntity seller;

    public static class ProductEntity {
        public String ProductId;
        public String version;
        public boolean snap;
        public int tradingSpecial;
    }

    public static class SellerEntity {
        public String Logo;
        public String Seller;
        public String SellerId;
    }
}
