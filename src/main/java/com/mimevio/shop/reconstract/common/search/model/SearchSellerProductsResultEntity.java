/*
 * Response model for one page of a seller's products; SellerProductListManager.fetchProducts turns
 * its list into rows.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class SearchSellerProductsResultEntity extends NewBaseResult {
    public List<SearchProductBasicEntity.SearchProductEntity> list;
}
