/*
 * Builds the category page pipeline: a CategoryListHandler that writes rows into the adapter, and
 * a CategoryPageLoader that feeds that handler and reports to the listener. refresh and loadMore
 * pass straight through to the loader's refresh and loadPage.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

public class CategoryListManager {

    private CategoryListHandler listHandler;
    private CategoryPageLoader listLoader;

    public CategoryListManager(CategoryAdapter adapter, LoadViewManager viewManager, BaseNetLoader.INetLoader listener) {
        listHandler = new CategoryListHandler(adapter);
        listLoader = new CategoryPageLoader(listHandler, viewManager);
        listLoader.setListener(listener);
    }

    public void refresh(){
        listLoader.refresh();
    }

    public void loadMore(){
        listLoader.loadPage();
    }
}
