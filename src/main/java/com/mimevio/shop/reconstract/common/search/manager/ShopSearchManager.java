/*
 * Searches notes for a keyword, always requesting page 0, and hands the raw response object or the
 * error straight to the caller's callback, after running the base failure handling. successCount
 * counts the successful searches and is only kept inside this object.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * 发现搜索管理器
 */
public class ShopSearchManager implements SearchDataSource {

    private SearchApi searchApi;

    private int successCount;//记录加载的次数

    public ShopSearchManager() {
        searchApi = SearchApi.getInstance();
    }

    @Override
    public void search(String keyword, final BaseCallback callback) {
        // The data is passed on as received, not turned into list items as the other managers do.
        searchApi.searchNotesByPage(keyword, 0, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                successCount++;
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    @Override
    public void loadNextPage(BaseCallback callback) {

    }

    @Override
    public boolean isEnd() {
        return false;
    }

}
