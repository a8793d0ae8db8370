package com.mimevio.shop.reconstract.common.search.Impl;

import com.mimevio.shop.reconstract.common.search.listener.ISearchYLoggerListener;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;

/**
 * 搜索静态模块监听器
 */
public class SearchYLoggerListenerImpl implements ISearchYLoggerListener {


    /**
     * 点击品牌馆搜索结果列表中的商品
     * @param soItem
     * @param curKeyword
     */
    @Override
    public void brandSearchProductItemClick(SearchProductBasicEntity.SearchProductEntity soItem, String curKeyword) {

    }

    /**
     * 点击品牌馆列表下滑
     * @param soItem
     * @param curKeyword
     */
    @Override
    public void brandSearchProductScroll(SearchProductBasicEntity.SearchProductEntity soItem, String curKeyword) {

    }

    /**
     * 大搜索商品搜索结果列表Item被点击
     * @param soItem
     */
    @Override
    public void productSearchItemClick(SearchProductBasicEntity.SearchProductEntity soItem) {

    }

    /**
     * 厨子搜索结果列表Item被点击
     * @param seIE
     */
    @Override
    public void sellerSearchItemClick(SearchSellerItemEntity.SearchSellerInfoEntity seIE) {

    }

    /**
     * 搜索结果列表笔记Item被点击
     * @param noteEntity
     */
    @Override
    public void noteSearchItemClick(SearchNoteResultEntity.SearchNoteEntity noteEntity) {

    }
}
