/*
 * Response that adds only a totalCount to NewBaseResult's own fields.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CollectionCountsEntity extends NewBaseResult {
    public int totalCount;
}
