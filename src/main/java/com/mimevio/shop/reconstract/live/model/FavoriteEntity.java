/*
 * Result reporting a favorite state plus an id that is either an activity or a seller id.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class FavoriteEntity extends NewBaseResult {

    /**
     * isFavorite
     */
    public boolean isFavorite;

    /**
     * id
     */
    public String id;//活动场关注返回的id为活动场id，买手关注返回的id为买手id；
}
