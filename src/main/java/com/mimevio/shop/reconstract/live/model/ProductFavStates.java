/*
 * Response carrying a list of favorite entries for products.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class ProductFavStates extends NewBaseResult {
    public List<FavoriteEntity> list;
}
