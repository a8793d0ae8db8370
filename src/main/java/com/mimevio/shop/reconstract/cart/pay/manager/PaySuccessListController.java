/*
 * Loads up to three pages of recommended products after a payment and appends them to
 * PayListAdapter, two products per row. loadMoreRecomendProducts requests the current page. On
 * success it builds rows, advances the page counter and tells the load-more view whether more
 * pages remain. resetData clears the list and the counters for a fresh start. A busy flag stops a
 * second request from starting while one is pending.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.adapter.PayListAdapter;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossManager;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功页-推荐商品列表控制器
 *
 */
public class PaySuccessListController {

    private boolean isLoadingMore = false;
    /**
     * Next 1-based page to request. It only advances on success, so a failed page is requested
     * again.
     */
    private int currentPageIndex = 1;
    /**
     * Once currentPageIndex passes this value, no more requests are made.
     */
    private int maxPage = 3;

    private PayListAdapter payListAdapter;

    public PaySuccessListController(PayListAdapter adapter) {
        payListAdapter = adapter;
    }
    public void resetData(){
        payListAdapter.cleanData();
        isLoadingMore = false;
        currentPageIndex = 1;
    }

    public void loadMoreRecomendProducts(final LoadViewDispenser netWorkFailsViewDispenser) {
        // Returns silently while a request is pending or after all pages are loaded.
        if (isLoadingMore || currentPageIndex > maxPage){
            return;
        }

        isLoadingMore = true;
        HomeBossManager.getInstance().requestGuessLikeProductDatas(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                isLoadingMore = false;
                HomeGuessLikeDataItem guessLikeDataItem = (HomeGuessLikeDataItem) data;
                parseRecommendData(guessLikeDataItem);
                // Incremented after parsing, because parseRecommendData uses the index of the page
                // just loaded to mark the first and last rows. After page 3 the index becomes 4,
                // and load-more is switched off.
                currentPageIndex++;
                if (netWorkFailsViewDispenser != null){
                    if (currentPageIndex > maxPage){
                        netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(false);
                    } else {
                        netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                isLoadingMore = false;
                if (netWorkFailsViewDispenser != null){
                    netWorkFailsViewDispenser.getLoadMoreEvents().loadMoreError(status.Status, status.Msg);
                }
            }
        }, currentPageIndex);
    }


    private void parseRecommendData(HomeGuessLikeDataItem guessLikeDataItem) {

        // An empty page adds no rows, yet the caller still moves on to the next page.
        if (guessLikeDataItem == null || guessLikeDataItem.list == null|| guessLikeDataItem.list.isEmpty()){
            return;
        }
        List<YMTAdapterDataItem> mHomeRecommendProductAdapterData = new ArrayList<>();
        List<HomeGuessLikeDataItem.RecommendProductEntity> recommendDatas = guessLikeDataItem.list;
        if (recommendDatas != null && recommendDatas.size() > 0) {

            // Steps by two, so five products give rows holding items 0-1, 2-3 and 4.
            for (int i = 0; i < recommendDatas.size(); i += 2) {
                List<HomeGuessLikeDataItem.RecommendProductEntity> tmpGuessLikeProductDatas = recommendDatas.subList(i,
                        Math.min(recommendDatas.size(), i + 2));
                HomeGuessLikeDataItem tmpGuessLikeData = new HomeGuessLikeDataItem();
                tmpGuessLikeData.nextupdatetime = guessLikeDataItem.nextupdatetime;
                tmpGuessLikeData.updatetime = guessLikeDataItem.updatetime;
                // Copies the subList view into a list of its own, so the row does not stay backed
                // by the server's list.
                tmpGuessLikeData.list = new ArrayList<HomeGuessLikeDataItem.RecommendProductEntity>();
                tmpGuessLikeData.list.addAll(tmpGuessLikeProductDatas);
                // 每两个推荐商品合为一个列表项
                YMTAdapterDataItem recommendAdapterData = new YMTAdapterDataItem(0, tmpGuessLikeData);
                // Only the last row of the final page gets the end position, and only the first
                // row of page 1 gets the start position.
                if (i + 2 >= recommendDatas.size() && currentPageIndex >= maxPage){
                    recommendAdapterData.posInList = YMTAdapterDataItem.POSITION_END;
                }

                if (i == 0 && currentPageIndex == 1){
                    recommendAdapterData.posInList = YMTAdapterDataItem.POSITION_START;
                }
                mHomeRecommendProductAdapterData.add(recommendAdapterData);

                if (i == recommendDatas.size() - 1) {
                    break;
                }
            }
            // Appends rather than replaces, so pages accumulate until resetData is called.
            payListAdapter.addMoreAdapterDataItemList(mHomeRecommendProductAdapterData);
        }
    }


}
