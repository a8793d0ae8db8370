/*
 * Callback contract through which collected product and note items report uncollect, share and
 * selection actions, total-count changes and refresh requests, and choose whether the content,
 * empty or error view is shown.
 */
package com.mimevio.shop.reconstract.mine.listener;

import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;

import java.util.List;

/**
 * 描述: 商品/笔记回调接口
 */
public interface OperationListener {
    void unCollectProductItem(MyCollectDataItem model);

    void unCollectNoteItem(MyCollectDataItem model);

    void shareProductItem(MyCollectDataItem model);

    void shareDiaryItem(MyCollectDataItem model);

    void selectListener(List<MyCollectDataItem> selected);

    void notifyRefreshData();

    void updateTotalCounts(int amount);

    /**
     * 显示当前的内容视图
     */
    void showContentView();

    /**
     * 按类型显示空视图
     */
    void showEmptyView(int type);

    /**
     * 显示网络错误UI
     */
    void showErrorView();
}
