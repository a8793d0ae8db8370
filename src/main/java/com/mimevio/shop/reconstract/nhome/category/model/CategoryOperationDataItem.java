package com.mimevio.shop.reconstract.nhome.category.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页 推荐层数据实体
 */
public class CategoryOperationDataItem extends NewBaseResult {

    /** 数据 */
    public List<CategoryEntity> operation;

}
