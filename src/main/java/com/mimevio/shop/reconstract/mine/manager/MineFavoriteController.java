/*
 * Loads the user's favorites page by page into MineFavoriteAdapter, with a YMTLoadingLayout
 * showing loading and retry states for the first page. refreshData clears the stored lists and
 * requests the first page. loadMore requests the next page, using the AddTime of the last favorite
 * loaded so far as the cursor. Each favorite becomes one row whose view type follows its FavType,
 * and the full list of rows is kept so that unfavorited items can be removed later.
 * setLoadingLayout and setMineFavoriteAdapter must be called before refreshData.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;
import com.mimevio.shop.util.YmtOk;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MineFavoriteController {

    public MineManager mMineManager;
    /**
     * Every row shown so far, across all pages.
     */
    private List<YMTAdapterDataItem> mMineFavoriteData = new ArrayList<>();
    /**
     * Rows of the page being added; cleared before each load-more and on refresh.
     */
    private List<YMTAdapterDataItem> mTmpMineFavoriteData = new ArrayList<>();
    /**
     * Every favorite loaded so far, so its last entry gives the next cursor.
     */
    public List<MyFavoriteDataItem> mMyFavorites = new ArrayList<>();


    LoadViewDispenser loadViewDispenser;

    public MineFavoriteAdapter mMineFavoriteAdapter;

    public YMTLoadingLayout loadingLayout;

    public MineFavoriteController(LoadViewDispenser loadViewDispenser) {
        this.loadViewDispenser = loadViewDispenser;
        mMineManager = new MineManager();
    }

    public void refreshData() {
        mMineFavoriteData.clear();
        mTmpMineFavoriteData.clear();
        mMyFavorites.clear();
        requestMyFavorites();
    }

    /**
     * Does not clear the stored lists itself; refreshData clears them first, otherwise a repeated
     * call appends the first page again.
     */
    public void requestMyFavorites() {
        loadingLayout.showLoading();
        // Cancels any pending YmtOk task registered under the user diary list URL before asking
        // for the first page with a null cursor.
        YmtOk.newInstance().cancelTask(UrlConstants.URL_USER_DIARY_LIST);
        mMineManager.requestMyFavorites(null,new YMTApiCallback(){
            @Override
            public void onSuccess(Object data) {

                loadingLayout.hideAll();

                List<MyFavoriteDataItem> tmpFavorites = (List<MyFavoriteDataItem>) data;

                if(tmpFavorites!=null&&tmpFavorites.size()>0){

                    mMyFavorites.addAll(tmpFavorites);
                    parseMyFavorites(tmpFavorites, false);
                }else{

                    // With no favorites, a single view type 6 row tagged FAVORITE is shown.
                    mMineFavoriteData.add(new YMTAdapterDataItem(6, MineStickyHeaderView.MineStickyType.FAVORITE));
                    mMineFavoriteAdapter.setmAdapterDataItemList(mMineFavoriteData);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                loadingLayout.showRetry();
                super.onFailed(status);
            }
        });

    }

    /**
     * Maps FavType 1 to 5 onto view types 0 to 4. viewType is declared outside the loop, so an
     * unlisted FavType reuses the previous item's view type, or 0 for the first item: FavTypes 3
     * then 9 give view types 2 and 2.
     */
    private void parseMyFavorites(List<MyFavoriteDataItem> favoriteDatas, boolean isLoadMore) {
        int viewType = 0;
        for (MyFavoriteDataItem favoriteDataItem : favoriteDatas) {
            switch (favoriteDataItem.FavType) {
                case 1:
                    viewType = 0;
                    break;
                case 2:
                    viewType = 1;
                    break;
                case 3:
                    viewType = 2;
                    break;
                case 4:
                    viewType = 3;
                    break;
                case 5:
                    viewType = 4;
                    break;
            }
            YMTAdapterDataItem adapterDataItem = new YMTAdapterDataItem(viewType, favoriteDataItem);
            mTmpMineFavoriteData.add(adapterDataItem);
        }
        // mTmpMineFavoriteData is not cleared here. On first load it holds the first page.
        mMineFavoriteData.addAll(mTmpMineFavoriteData);
        // On load more only the new page is appended to the adapter; on first load the adapter
        // gets the whole list.
        if (isLoadMore) {
            mMineFavoriteAdapter.addMoreAdapterDataItemList(mTmpMineFavoriteData);
        } else {
            mMineFavoriteAdapter.setmAdapterDataItemList(mMineFavoriteData);
        }
    }

    public void loadMore() {
        loadViewDispenser.getLoadMoreEvents().resetLoadMore();
        loadMoreMyFavorites();

    }

    public void loadMoreMyFavorites() {
        loadViewDispenser.getLoadMoreEvents().resetLoadMore();
        mTmpMineFavoriteData.clear();
        // The cursor is the AddTime of the last favorite loaded so far; it is null when nothing is
        // loaded, which is the same request as the first page.
        String lastAddTime =
                mMyFavorites != null && mMyFavorites.size() > 0 ? mMyFavorites.get(mMyFavorites.size() - 1).AddTime : null;

        mMineManager.requestMyFavorites(lastAddTime, new YMTApiCallback(){
            @Override
            public void onSuccess(Object data) {

                List<MyFavoriteDataItem> tmpFavorites = (List<MyFavoriteDataItem>) data;

                if(tmpFavorites!=null&&tmpFavorites.size()>0){

                    mMyFavorites.addAll(tmpFavorites);
                    parseMyFavorites(tmpFavorites, true);
                }
                // Loading stops on an empty or null page and continues after any non-empty one.
                loadViewDispenser.getLoadMoreEvents().shouldLoadMore(tmpFavorites != null && tmpFavorites.size() > 0);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                loadViewDispenser.getLoadMoreEvents().loadMoreError(status.Status, status.Msg);
            }
        });
    }


    public void setMineFavoriteAdapter(MineFavoriteAdapter mMineFavoriteAdapter) {
        this.mMineFavoriteAdapter = mMineFavoriteAdapter;
    }


    public void removeUnfavoritedItem(MyFavoriteDataItem favoriteDataItem) {
        if(favoriteDataItem!=null){

            // Removes the first matching row from the full list, the current page batch and the
            // adapter, then stops so the for-each loop never continues over a modified list.
            for (YMTAdapterDataItem dataItem:mMineFavoriteData) {
                if(dataItem.getData() instanceof MyFavoriteDataItem){

                    MyFavoriteDataItem item = (MyFavoriteDataItem) dataItem.getData();
                    //类型1和5按商品ID匹配，其余按收藏ID匹配
                    boolean matchByProduct = favoriteDataItem.FavType==1||
                            favoriteDataItem.FavType==5;
                    // The match rule is chosen by the argument's FavType, not the row's, and
                    // compares the ids with ==.
                    boolean isSameItem = matchByProduct
                            ? item.ProductId == favoriteDataItem.ProductId
                            : item.Id == favoriteDataItem.Id;
                    if(isSameItem){
                        mMineFavoriteData.remove(dataItem);
                        mTmpMineFavoriteData.remove(dataItem);
                        mMineFavoriteAdapter.removeAdapterDataItem(dataItem);
                        break;
                    }
                }
            }

        }
    }

    public void setLoadingLayout(YMTLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
}
