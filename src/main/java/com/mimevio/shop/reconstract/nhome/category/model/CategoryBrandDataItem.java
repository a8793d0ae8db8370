/*
 * Paged response to CategoryRequester.loadBrand. The brand field carries the total page count and
 * a list of groups, each a theme title with its CategoryEntity items.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页 品牌分类数据实体
 */
public class CategoryBrandDataItem extends NewBaseResult {

    public CategoryBrandEntity brand;

    public static class  CategoryBrandEntity {
        /** 总页数 */
        public int pages;
        /** 数据列表 */
        public List<CategoryBrandItem> items;
    }

    public static class CategoryBrandItem {
        /** 标题 */
        public String theme;
        /** 分类数据 */
        public List<CategoryEntity> list;
    }

}
