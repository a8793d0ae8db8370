/*
 * Serializable result that pairs a recommend item with a new-product item from one response.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.io.Serializable;

public class HomePageLoadItem  extends NewBaseResult implements Serializable {
    public HomeGuessLikeDataItem recommend;
    public HomeNewProductDataItem product;
}
