/*
 * Response holding favorited entries as MyCollectDataItem, together with a totalCount, on top of
 * NewBaseResult's fields.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class CollectDiaryResult extends NewBaseResult {
    public int totalCount;
    public List<MyCollectDataItem> list;
}
