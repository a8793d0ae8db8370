/*
 * Builds the detail pipeline for one category id: a handler that writes rows into the given
 * adapter, and a loader that fetches that id's data and reports to the listener. refresh restarts
 * loading, and loadMore asks the loader for its next page.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryDetailAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

public class CategoryDetailManager {

    private CategoryDetailHandler handler;
    private CategoryDetailLoader loader;

    public CategoryDetailManager(CategoryDetailAdapter adapter,LoadViewManager viewManager,String categoryId,BaseNetLoader.INetLoader listener) {
        handler = new CategoryDetailHandler(adapter);
        loader = new CategoryDetailLoader(handler, viewManager, categoryId);
        loader.setListener(listener);
    }

    public void refresh() {
        loader.refresh();
    }

    public void loadMore() {
        loader.loadPage();
    }
}
