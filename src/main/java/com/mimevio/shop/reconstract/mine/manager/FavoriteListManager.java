/*
 * Loads a user's favorites page by page and turns each item into a typed list row for a
 * MineFavoriteAdapter. loadFavorites fetches the first page with no cursor. loadMoreFavorites
 * passes the AddTime of the last item held as the cursor. Non-empty pages from either go through
 * addFavoriteItems, which replaces the adapter's rows or appends to them. loadFavorites uses
 * loadingLayout, and both callbacks use favoriteAdapter, with no null checks, so setLoadingLayout
 * and setAdapter must be called first.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListManager {
    /**
     * Every row built so far across all pages; this is what setItems shows after a first load.
     */
    private List<ListItem> allItems = new ArrayList<>();
    /**
     * Rows built from the most recent page only, so a later page can be appended without resending
     * earlier rows; loadMoreFavorites and reset clear it.
     */
    private List<ListItem> pageItems = new ArrayList<>();
    /**
     * Raw items in arrival order; the last one's AddTime is the paging cursor.
     */
    public List<MyFavoriteDataItem> favoriteItems = new ArrayList<>();
    public YMTLoadingLayout loadingLayout;
    LoadViewManager loadViewManager;
    public MineDataManager2 requester;

    public MineFavoriteAdapter favoriteAdapter;

    public FavoriteListManager(LoadViewManager loadViewManager) {
        this.loadViewManager = loadViewManager;
        requester = new MineDataManager2();
    }

    public void reset() {
        allItems.clear();
        pageItems.clear();
        favoriteItems.clear();
        // Clearing first means the reload starts with no cursor, and setItems then replaces the
        // old rows instead of mixing with them.
        loadFavorites();
    }

    //MARK: 重读重载
    public void loadFavorites() {
        loadingLayout.showLoading();
        // Drops any call still pending under that endpoint before the new request goes out.
        RequestSender.getInstance().cancelCalls(ApiEndpoints.userHomePageNoteListUrl);
        requester.loadFavorites((String) null, new BaseCallback() {

            @Override
            public void onSuccess(Object o) {
                loadingLayout.hideAll();
                List<MyFavoriteDataItem> li = (List<MyFavoriteDataItem>) o;
                if (li != null && li.size() > 0) {
                    favoriteItems.addAll(li);
                    addFavoriteItems(li, false);
                } else {
                    // On an empty or null first page, the list holds one row of type 6 carrying
                    // the FAVORITE sticky type instead of favorite rows.
                    allItems.add(new ListItem(6, MineStickyHeaderView.MineStickyType.FAVORITE));
                    favoriteAdapter.setItems(allItems);
                }


            }

            @Override
            public void onFailed(HttpError c) {
                // A failed first load shows the retry view and adds nothing to the lists.
                loadingLayout.showRetry();
                super.onFailed(c);
            }
        });


    }

    private void addFavoriteItems(List<MyFavoriteDataItem> li, boolean isMore) {
        // Declared outside the loop, so an item whose FavType is not 1 to 5 takes the previous
        // row's type, or 0 if it comes first.
        int type = 0;
        for (MyFavoriteDataItem item : li) {
            // Maps FavType n to row type n - 1; for example, FavType 3 gives type 2.
            switch (item.FavType) {
                case 1:
                    type = 0;
                    break;
                case 2:
                    type = 1;
                    break;
                case 3:
                    type = 2;
                    break;
                case 4:
                    type = 3;
                    break;
                case 5:
                    type = 4;
                    break;
            }
            ListItem listItem = new ListItem(type, item);
            pageItems.add(listItem);
        }
        // allItems keeps the running total, while pageItems holds only the rows that appendItems
        // must add.
        allItems.addAll(pageItems);
        if (isMore) {
            favoriteAdapter.appendItems(pageItems);
        } else {
            favoriteAdapter.setItems(allItems);
        }
    }

    public void refresh() {
        loadViewManager.getLoadMorePresenter().finishLoad();
        loadMoreFavorites();
    }

    public void loadMoreFavorites() {
        loadViewManager.getLoadMorePresenter().finishLoad();
        pageItems.clear();
        String lastId = null;
        // With nothing loaded yet, the cursor stays null, the same as a first request.
        if (favoriteItems != null && favoriteItems.size() > 0) {
            lastId = favoriteItems.get(favoriteItems.size() - 1).AddTime;
        }
        requester.loadFavorites(lastId, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                List<MyFavoriteDataItem> li = (List<MyFavoriteDataItem>) o;
                if (li != null && li.size() > 0) {
                    favoriteItems.addAll(li);
                    addFavoriteItems(li, true);
                }
                // An empty or null page tells the load-more presenter there is nothing further to
                // fetch.
                loadViewManager.getLoadMorePresenter().setHasMore(li != null && li.size() > 0);
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
                // Hands the error's status and message to the load-more presenter; the lists are
                // left as they were.
                loadViewManager.getLoadMorePresenter().onLoadError(c.status, c.msg);
            }
        });
    }

    public void setAdapter(MineFavoriteAdapter adapter) {
        this.favoriteAdapter = adapter;
    }

    /**
     * Searches the rows of every loaded page. Products (FavType 1 or 5) match by ProductId, others
     * by Id; == compares references if those fields are objects.
     */
    public void removeFavorite(MyFavoriteDataItem data) {
        if (data == null) return;

        for (ListItem listItem : allItems) {
            if (listItem.getData() instanceof MyFavoriteDataItem) {
                MyFavoriteDataItem item = (MyFavoriteDataItem) listItem.getData();
                if (data.FavType == 1 || data.FavType == 5) { //移除的是商品
                    if (item.ProductId == data.ProductId) {
                        // Removing inside the for-each works only because the method returns
                        // straight after; continuing the loop would throw
                        // ConcurrentModificationException.
                        allItems.remove(listItem);
                        pageItems.remove(listItem);
                        favoriteAdapter.removeItem(listItem);
                        return;
                    }
                } else {
                    if (item.Id == data.Id) {
                        allItems.remove(listItem);
                        pageItems.remove(listItem);
                        favoriteAdapter.removeItem(listItem);
                        return;
                    }
                }
            }
        }
    }

    public void setLoadingLayout(YMTLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
}
