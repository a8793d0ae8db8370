/*
 * Result model for one page of a category's products, reusing the new-product item type from the
 * home model.
 */
package com.mimevio.shop.reconstract.nhome.model.catalog;

import com.mimevio.shop.reconstract.base.NewBaseResult;
import com.mimevio.shop.reconstract.nhome.model.HomeNewProductDataItem;

import java.util.List;

public class CategoryProductList extends NewBaseResult {

    public List<HomeNewProductDataItem.NewProduct> productlist;
}
