/*
 * Loads the brand list page by page through CategoryRequester and hands each response to
 * dataParser to build rows. pageIndex2 is the next page to request and pageCount is the total the
 * response reports. After a success the loader either increments pageIndex2, marks the load done
 * and keeps load-more on, or calls advancePage and turns load-more off. reset returns both
 * counters to 1 and calls clear on dataParser.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

public class CategoryBrandLoader extends BaseNetLoader<CategoryBrandHandler> {

    private int pageIndex2 = 1;
    private int pageCount = 1;


    public CategoryBrandLoader(CategoryBrandHandler handler, LoadViewManager viewManager) {
        super(handler, viewManager);
    }

    @Override
    protected void reset() {
        super.reset();
        pageIndex2 = 1;
        pageCount = 1;
        dataParser.clear();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int[] getPageSizes() {
        // A single group whose only page index is 0, the one value loadData reacts to.
        return new int[]{0};
    }

    @Override
    protected void loadData(int resourceId, boolean isCache, int pageIndex) {
        // Only non-cached requests fetch; a cached request does nothing here.
        if (!isCache) {
            switch (pageIndex) {
                case 0:
                    notifyLoadMore();
                    break;
            }
        }
    }

    public void notifyLoadMore() {

        CategoryRequester.getInstance().loadBrand(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                CategoryBrandDataItem dataItem = (CategoryBrandDataItem) obj;
                if(dataItem != null && dataItem.brand != null) {
                    // Takes the total page count from each response; if the brand block is
                    // missing, the previous count is kept.
                    CategoryBrandLoader.this.pageCount = dataItem.brand.pages;
                }
                dataParser.deliverSingle(obj, false);
                // The listener hears only the first successful load; later pages do not call it.
                if(firstSuccess && listener != null) {
                    listener.onLoadSuccess(obj);
                    firstSuccess = false;
                }
                // With pages = 3, the responses for pages 1 and 2 raise pageIndex2 and keep
                // load-more on; the response for page 3 fails the check and switches load-more
                // off.
                if(CategoryBrandLoader.this.pageIndex2 < CategoryBrandLoader.this.pageCount) {
                    ++CategoryBrandLoader.this.pageIndex2;
                    markLoadDone();
                    if(loadViewManager != null) {
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }
                } else {
                    advancePage();
                    if(loadViewManager != null) {
                        loadViewManager.getLoadMorePresenter().setHasMore(false);
                    }
                }

            }

            @Override
            public void onFailed(HttpError error) {
                // pageIndex2 is not changed on failure, so a retry requests the same page again.
                handleError(error,false);

            }
        }, pageIndex2);
    }

}
