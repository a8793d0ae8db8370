/*
 * Footer contract through which LoadMoreEvents switches between waiting, loading, finished and
 * error states and sets the prompt texts.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

public interface LoadMoreUIHandler {

    void onWaitToLoadMore();

    void onLoading();

    void onLoadFinish(boolean hasMore);

    void onLoadError(int errorCode, String errorMessage);

    void setNoMoreTipText(String text);

    void setWaitToLoadMoreText(String text);
}
