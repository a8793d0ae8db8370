/*
 * Result carrying a list of CollectionEntity records, each pairing a product id with its collected
 * flag.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class ProductCollectionStatus extends NewBaseResult {
    /**
     * list.
     */
    public List<CollectionEntity> list;
}
