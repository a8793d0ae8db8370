/*
 * Pairs an oversea item manager with its network loader for one tab, so the caller only needs
 * refresh and loadMore. The tab type "5" switches the manager's second constructor flag on, and
 * the caller's listener is attached to the loader.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.adapter.HomeOverseaAdapter;

/**
* 洋货馆网络数据加载控制器组
* 
*/
public class HomeOverseaLoaderGroup {

    // 显示加载器
    private HomeOverseaItemManager adapterLoader;

    // 数据控制器
    private HomeOverseaNetLoader dataLoader;

    public HomeOverseaLoaderGroup(String tabType, String tabSummary, int[] pageSizes, HomeOverseaAdapter adapter,
            BaseNetLoader.INetLoader listener) {
        // tabType must be non-null; the equals call on it throws otherwise.
        adapterLoader = new HomeOverseaItemManager(adapter, tabType.equals("5"));
        dataLoader = new HomeOverseaNetLoader(tabType, tabSummary, pageSizes, adapterLoader, null);
        dataLoader.setListener(listener);
    }

    public void refresh() {
        dataLoader.refresh();
    }

    public void loadMore() {
        // Loading more asks the loader for the next page; refresh starts over.
        dataLoader.loadPage();
    }
}
