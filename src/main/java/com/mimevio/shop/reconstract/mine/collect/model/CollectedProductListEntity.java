/*
 * Page returned by getCollectedProducts: favorited entries as MyCollectDataItem plus a totalCount.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class CollectedProductListEntity extends NewBaseResult {
    public int totalCount;
    public List<MyCollectDataItem> list;
}
