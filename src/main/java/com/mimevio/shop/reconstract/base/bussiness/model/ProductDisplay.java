/*
 * Display contract for a product: introduction, picture and price as strings, plus isPspProduct.
 */
package com.mimevio.shop.reconstract.base.bussiness.model;

/**
 * 商品展示接口
 */
public interface ProductDisplay {

    String getProductIntroduce();

    String getProductPic();

    String getProductPrice();

    boolean isPspProduct();
}
