package com.mimevio.shop.reconstract.common.search.model;

/**
 * 描述：触发按当前筛选条件重新搜索
 *
 */
public class SearchRefreshEvent {
}
