/*
 * Paged response to CategoryRequester.loadSmall: categorySmall holds the page total and themed
 * groups of CategoryEntity items.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页数据实体
 */
public class CategorySmallDateItem extends NewBaseResult {

    /**
     * CategoryPageLoader reads categorySmall.pages after each page to decide whether to request
     * the next one.
     */
    public CategorySmallEntity categorySmall;

    public static class CategorySmallEntity {
        /** 总页数 */
        public int pages;
        /** 数据列表 */
        public List<CategorySmallItem> items;
    }

    public static class CategorySmallItem {
        /** 标题 */
        public String theme;
        /** 分类数据 */
        public List<CategoryEntity> list;
    }

}
