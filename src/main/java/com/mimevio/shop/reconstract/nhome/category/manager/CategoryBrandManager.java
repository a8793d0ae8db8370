/*
 * Builds the brand list pipeline: a handler that writes rows into the given adapter, and a loader
 * that feeds it from the network and reports to the listener. refresh restarts loading, and
 * loadMore asks the loader for its next page.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryBrandAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

public class CategoryBrandManager {

    private CategoryBrandHandler handler;
    private CategoryBrandLoader loader;

    public CategoryBrandManager(CategoryBrandAdapter adapter, LoadViewManager viewManager, BaseNetLoader.INetLoader listener){
        handler = new CategoryBrandHandler(adapter);
        loader = new CategoryBrandLoader(handler, viewManager);
        loader.setListener(listener);
    }

    public void refresh(){
        loader.refresh();
    }

    public void loadMore(){
        loader.loadPage();
    }
}
