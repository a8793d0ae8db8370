package com.mimevio.shop.reconstract.common.search.listener;

/**
 * 搜索请求 接口
 */
public interface SearchRequester {


    /**
     * 设置loading状态
     */
    void setLoadingMode(boolean loadingMode);



    /**
     * 搜索请求
     * */
    void search(String keyword);

    /**
     * 当前是历史搜索模式
     * */
    void isHistoryMode();


    /**
     * 搜索结果返回
     * */
    void onSearchResult(int searchType, String keyword);

    /**
     * 关键字变化
     * */
    void onKeywordChanged(String keyword);


    /**
     * 排序条件被改变
     * */
    void onSortChanged(String sortCondition);


}
