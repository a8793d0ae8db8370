/*
 * Read-only view of a product and its seller, covering price, type, promotion, country, seller
 * level and rating. GlobalProductEntity implements it over its public fields.
 */
package com.mimevio.shop.reconstract.base.bussiness.model;

public interface ProductInfo {

    String getId();

    String getPic();

    float getPrice();

    float getOriginalPrice();

    int getProductType();

    int getTariffType();

    String getProductPromotion();

    String getName();

    String getCountry();

    String getFlag();

    int getLevel();

    String getSellerName();

    String getRating();

    int getRatingType();

    int getProductState();

    int getPosInView();

    String getCornerIcon();

    boolean isPspProduct();
}
