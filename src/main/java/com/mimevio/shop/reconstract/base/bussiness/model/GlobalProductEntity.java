/*
 * Serializable product record with public fields and nested seller and rating objects, exposed
 * through ProductInfo. Seller-based getters fall back to an empty string or -1 when sellerInfo,
 * sellerDSR or DSRPoint is null, so callers never dereference a missing link. The fallback does
 * not cover null fields inside a present object. getProductPromotion turns promotionType 1 to 4
 * into a fixed label and gives "" otherwise.
 */
package com.mimevio.shop.reconstract.base.bussiness.model;

import java.io.Serializable;

public class GlobalProductEntity implements ProductInfo, Serializable{

    public String id;
    public String pic;
    public float price;
    public float originalPrice;
    /**
     * Stays -1 unless assigned, and getProductType returns it unchanged.
     */
    public int productType = -1;
    public int deliveryType;
    public int tariffType;
    public int promotionType;
    public String name;
    public int state;
    public int stock;
    public int which;
    public int posInView;
    public String cornerIcon;
    public boolean isPspProduct;

    public SellerInfoEntity sellerInfo;

    public static class SellerInfoEntity implements Serializable {
        public int id;
        public String name;
        public String countryName;
        public String countryIconUrl;
        public String avatarUrl;
        public int level;
        public String sellerFansNum;
        public String fansNum;
        public SellerDSR sellerDSR;
    }

    public static class SellerDSR implements Serializable {
        public DSRPoint DSRPoint;
    }

    public static class DSRPoint implements Serializable {
        public String point;
        public int type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public float getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public int getProductType() {
        return productType;
    }

    /**
     * Not part of ProductInfo; it always returns -1 whatever the fields hold.
     */
    public int getActType() {
        return -1;
    }

    /**
     * Also outside ProductInfo; it returns the field as stored.
     */
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public int getTariffType() {
        return tariffType;
    }

    @Override
    public String getProductPromotion() {
        // For example, promotionType 2 gives the label, while 0 or 5 gives "".
        if(promotionType == 1 || promotionType == 2 || promotionType == 3 || promotionType == 4) {
            return "买手促销";
        }
        return "";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCountry() {
        // Returns "" only when sellerInfo is null; a present sellerInfo with no countryName still
        // returns null.
        return sellerInfo!=null ? sellerInfo.countryName : "";
    }

    @Override
    public String getFlag() {
        return sellerInfo!=null ? sellerInfo.countryIconUrl : "";
    }

    @Override
    public int getLevel() {
        return sellerInfo!=null ? sellerInfo.level : -1;
    }

    @Override
    public String getSellerName() {
        return sellerInfo!=null ? sellerInfo.name : "";
    }

    @Override
    public String getRating() {
        // All three links must be present. With sellerInfo set but sellerDSR null, the result is
        // "".
        return sellerInfo!=null && sellerInfo.sellerDSR!=null && sellerInfo.sellerDSR.DSRPoint!=null ? sellerInfo.sellerDSR.DSRPoint.point : "";
    }

    @Override
    public int getRatingType() {
        // -1 means the rating chain is incomplete, matching the -1 fallback of getLevel.
        return sellerInfo!=null && sellerInfo.sellerDSR!=null && sellerInfo.sellerDSR.DSRPoint!=null ? sellerInfo.sellerDSR.DSRPoint.type : -1;
    }

    @Override
    public int getProductState() {
        return state;
    }

    @Override
    public int getPosInView() {
        return posInView;
    }

    @Override
    public String getCornerIcon() {
        return cornerIcon;
    }

    @Override
    public boolean isPspProduct() {
        return isPspProduct;
    }
}
