/*
 * Fetches the detail data for one category id in a single request and passes the response to the
 * base loader's deliverData. It declares one group whose only page index is 1. loadData starts the
 * request only for that index and only for non-cached loads. Failures go to handleError.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

public class CategoryDetailLoader extends BaseNetLoader<CategoryDetailHandler> {

    /**
     * Sent with every request and set once, in the constructor.
     */
    private String categoryId;

    public CategoryDetailLoader(CategoryDetailHandler handler, LoadViewManager viewManager, String categoryId1) {
        super(handler, viewManager);
        categoryId = categoryId1;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int[] getPageSizes() {
        return new int[]{1};
    }

    @Override
    protected void loadData(int resourceId, boolean isCache, int pageIndex) {
        if (!isCache) {
            switch (pageIndex) {
                case 1:
                    notifyLoadMore();
                    break;
            }
        }
    }

    private void notifyLoadMore() {
        CategoryRequester.getInstance().loadDetail(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                CategoryDetailLoader.this.deliverData(obj, false, false);
            }

            @Override
            public void onFailed(HttpError error) {
                CategoryDetailLoader.this.handleError(error,true);
            }
        },categoryId);
    }
}
