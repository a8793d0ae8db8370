package com.mimevio.shop.reconstract.common.search.listener;

/**
 * 搜索筛选栏 事件 监听器
 */
public interface SearchFilterClickListener {

    /**
     * 选中筛选 内item单击事件
     * */
    void filterItemClick(int filterId, String filterName, int filterType);


    /**
     * 点击关联词事件
     * */
    void relationalKeywordClick(String keyword);

}
