/*
 * Response to CategoryRequester.loadDetail: a list of themed groups of CategoryEntity items under
 * the field categorySmall, which, unlike CategorySmallDateItem, carries no page total.
 */
package com.mimevio.shop.reconstract.nhome.category.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品分类页 二级分类数据实体
 */
public class CategoryDetailDataItem extends NewBaseResult {

    public CategoryDetailEntity categorySmall;

    public static class CategoryDetailEntity {
        /** 数据列表*/
        public List<CategoryDetailItem> items;
    }

    public static class CategoryDetailItem {
        /** 标题 */
        public String theme;
        /** 分类数据 */
        public List<CategoryEntity> list;
    }

}
