package com.mimevio.shop.reconstract.nhome.category.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页大分类层数据实体
 */
public class CategoryBigDataItem extends NewBaseResult {

    /** 分类数据 */
    public List<CategoryEntity> categoryBig;

}
