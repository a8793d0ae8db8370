package com.mimevio.shop.widgets.load_view.loadmore;

/**
 * 加载更多数据 回调接口
 *
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多数据
     */
    public void onLoadMore();

}
