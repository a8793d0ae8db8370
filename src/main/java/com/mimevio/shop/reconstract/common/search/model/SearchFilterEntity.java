/*
 * Filter row model that holds country and delivery options, the page name, a click listener and a
 * product count. SellerProductListManager builds one and gives the same object both to the filter
 * view and to a list row of type 4.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class SearchFilterEntity extends NewBaseResult implements SearchEventListener {
    public List<SearchProductBasicEntity.Country> countryList;
    public List<SearchProductBasicEntity.Delivery> deliveryList;
    public String curNPageType;
    public SearchFilterClickListener filterListener;// 筛选条件点击
    /**
     * Filled from the size of one seller's product list in the reply.
     */
    public int prodCount; // 显示商品
}
