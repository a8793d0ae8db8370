/*
 * Wires the layers together: a JoinFunDataLoader wrapping the adapter, and a JoinFunNetLoader that
 * feeds it, drives the load view and reports each result to the given listener. The activity calls
 * only refresh and loadMore.
 */
package com.mimevio.shop.reconstract.nhome.joinfun.manager;

import com.mimevio.shop.reconstract.nhome.joinfun.adapter.JoinFunAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

/**
 * Description :凑热闹数据、UI管理
 */

public class JoinFunManager {
    private JoinFunNetLoader netLoader;
    private JoinFunDataLoader adapterLoader;

    public JoinFunManager(JoinFunAdapter adapter, LoadViewManager loadViewManager, BaseNetLoader.INetLoader wrapper) {
        this.adapterLoader = new JoinFunDataLoader(adapter);
        netLoader = new JoinFunNetLoader(adapterLoader, loadViewManager);
        netLoader.setListener(wrapper);
    }

    public void refresh() {
        netLoader.refresh();
    }

    public void loadMore() {
        netLoader.loadPage();
    }
}
