/*
 * Seller search response. SellerProductListManager removes nulls from list and picks single-seller
 * or multi-seller rows from its size.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 卖家列表
 */
public class SearchSellerResultEntity extends NewBaseResult {
    // 返回条目
    public List<SearchSellerItemEntity> list;
    // 从卖家列表中剥离
    public List<SearchProductBasicEntity.SearchProductEntity> prodList;
    public SearchSellerItemEntity.SearchSellerInfoEntity sellerInfo;
}
