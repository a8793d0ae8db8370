package com.mimevio.shop.reconstract.common.search.listener;

/**
 * 搜索事件监听器
 */
public interface SearchEventListener {
}
