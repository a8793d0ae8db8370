/*
 * Result model for one page of the category list, where each entry is an id and a display name.
 */
package com.mimevio.shop.reconstract.nhome.model.catalog;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class CategoryList extends NewBaseResult {

    public List<CategoryEntity> categorylist;

    public class CategoryEntity {
        public String id;
        public String name;
    }
}
