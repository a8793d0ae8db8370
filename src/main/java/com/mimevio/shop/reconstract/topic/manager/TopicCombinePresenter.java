/*
 * Wires a topic page together: one TopicCombineDataManager and one TopicCombineNetLoader share the
 * caller's adapter. The adapter also receives the loader and the product and topic ids. refresh
 * and loadMore forward to the loader. The header getters read what the data manager stored and
 * fall back to "" when it is null.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.topic.adapter.TopicAdapter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

/**
 * 专场商品
 */
public class TopicCombinePresenter {

    private TopicCombineNetLoader netLoader;
    private TopicCombineDataManager dataManager;

    public TopicCombinePresenter(String pRefsProdId, String pProdId, String pTopicId, TopicAdapter pAdapter, LoadViewManager viewManager, BaseNetLoader.INetLoader pNetLoader) {
        dataManager = new TopicCombineDataManager(pAdapter);
        netLoader = new TopicCombineNetLoader(pRefsProdId, pProdId, pTopicId, dataManager, viewManager);
        netLoader.setListener(pNetLoader);
        pAdapter.setTopicParams(pProdId, pTopicId, netLoader);
    }

    public void refresh() {
        netLoader.refresh();
    }

    public void loadMore() {
        netLoader.loadPage();
    }

    public String getHeaderDesc() {
        return (dataManager != null) ? dataManager.getHeaderDesc() : "";
    }

    public String getHeaderPic() {
        return (dataManager != null) ? dataManager.getHeaderPic() : "";
    }

    public String getHeaderTheme() {
        return (dataManager != null) ? dataManager.getHeaderTheme() : "";
    }

}
