/*
 * One page of recommended products from loadTopic. CategoryPageLoader compares pageCount with its
 * already-incremented page counter to decide whether more pages remain.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页推荐分类数据实体
 */
public class CategoryTopicDataItem extends NewBaseResult {

    /** 推荐分类 列表 */
    public List<HomeTopicDataItem.SelectProduct> list;

    public int total;

    /** 总页数 */
    public int pageCount;

}
