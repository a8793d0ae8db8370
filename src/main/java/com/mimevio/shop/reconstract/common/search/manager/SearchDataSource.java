/*
 * Common contract for search managers: start a keyword search, load further pages, report the end.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.tortanix.framework.http.callback.BaseCallback;

public interface SearchDataSource {

    void search(String keyword, BaseCallback callback);

    void loadNextPage(BaseCallback callback);

    boolean isEnd();
}
