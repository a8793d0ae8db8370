/*
 * NewBaseResult subclass reporting whether the product with the given id is collected.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CollectionEntity extends NewBaseResult {
    /**
     * isCollect.
     */
    public boolean isCollect;
    /**
     * productId.
     */
    public String productId;
}
