/*
 * Favorites response whose payload object carries the entries in its FavList field.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class MyFavoriteDataResult extends BaseResult<MyFavoriteDataResult.FavorList> {
    public class FavorList {
        public List<MyFavoriteDataItem> FavList;
    }
}
