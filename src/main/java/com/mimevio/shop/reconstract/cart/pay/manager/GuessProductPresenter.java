/*
 * Wires a GuessProductDataHandler to the given adapter and a GuessProductNetLoader that feeds it,
 * and registers the supplied listener on the loader. refresh and loadMore forward to the loader.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.adapter.HomeFeedAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

/**
 * 获取猜你喜欢协调类
 */
public class GuessProductPresenter {


    private GuessProductDataHandler guessHandler;
    private GuessProductNetLoader netLoader;

    public GuessProductPresenter(HomeFeedAdapter baseAdapter, LoadViewManager loadViewManager, BaseNetLoader.INetLoader loader) {
        guessHandler = new GuessProductDataHandler(baseAdapter);
        netLoader = new GuessProductNetLoader(guessHandler, loadViewManager);
        netLoader.setListener(loader);
    }


    public void refresh() {
        netLoader.refresh();
    }

    public void loadMore() {
        netLoader.loadPage();
    }

}
