/*
 * Result type carrying only list, CategoryEntity items that stay null unless something assigns
 * them.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 海淘热门品牌.
 */
public class OverseaHotBrandDataItem extends NewBaseResult {

    public List<CategoryEntity> list;

}
