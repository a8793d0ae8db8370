/*
 * Callback that LoadMoreEvents calls when a scroll or a footer tap requests more items.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

public interface LoadMoreHandler {
    void onLoadMore();
}
