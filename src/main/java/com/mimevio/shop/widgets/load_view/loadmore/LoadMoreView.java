package com.mimevio.shop.widgets.load_view.loadmore;

/**
 * ListView/GridView 加载更多
 *
 */
public interface LoadMoreView {

    /**
     * 显示加载中
     */
    public void showLoading();

    /**
     * 显示错误,并点击时加载更多
     */
    public void showLoadError(int errCode, String errorMessage);

    /**
     * @param hasMore 是否有更多
     */
    public void showLoadComplete(boolean hasMore);

    /**
     * 显示等待加载更多的状态
     */
    public void showWaitToLoad();

    /**
     * 设置 “加载更多”的状态文字 [没有更多的状态 提示]
     */
    public abstract void setNoMoreTipText(String noMoreText);
}
