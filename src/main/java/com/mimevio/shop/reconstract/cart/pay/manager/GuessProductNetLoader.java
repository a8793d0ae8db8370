/*
 * Pages through the guessed-product API as a single group. loadData fires a request on the first
 * load, and on later loads only for direction 0. Each success hands the response to deliverByIndex
 * with the first-page flag and whether more pages remain, then advances the page. reset restores
 * page 1 and the first flag, while failures go to handleError without advancing.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.manager.HomeDataApi;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;

/**
 * 猜你喜欢数据加载
 */
public class GuessProductNetLoader extends BaseNetLoader<GuessProductDataHandler> {

    /**
     * The next page to request, starting at 1; it grows only after a successful delivery.
     */
    private int guessPage = 1;

    private boolean isFirstGuess = true;

    public GuessProductNetLoader(GuessProductDataHandler dataHandler, LoadViewManager loadViewManager) {
        super(dataHandler, loadViewManager);
    }

    @Override
    protected void reset() {
        super.reset();
        guessPage = 1;
        isFirstGuess = true;
    }


    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int[] getPageSizes() {
        return new int[]{0};
    }

    @Override
    protected void loadData(int page, boolean isFirst, int loadDirection) {
        // Direction 1 requests nothing; on a first load the direction is ignored.
        if (!isFirst) {
            switch (loadDirection) {
                case 0:
                    notifyLoadMore();
                    break;
                case 1:
                    break;
            }
        } else {
            notifyLoadMore();
        }
    }

    // 猜你喜欢
    public void notifyLoadMore() {
        HomeDataApi.getInstance().getGuessProducts(guessPage, new BaseCallback() {
            @Override
            public void onSuccess(Object rstObject) {
                // hasMore is guessPage < item.pages, taken before the increment: with 3 pages,
                // pages 1 and 2 report more and page 3 does not.
                HomeGuessGlobalProductDataItem item = (HomeGuessGlobalProductDataItem) rstObject;
                //处理数据
                deliverByIndex(item, isFirstGuess, guessPage < item.pages, guessPage, item.pages);
                // Updated after delivery so that the delivery still sees the page number that was
                // requested.
                isFirstGuess = false;
                guessPage++;
            }

            @Override
            public void onFailed(HttpError error) {
                handleError(error, false);
            }
        });
    }
}
