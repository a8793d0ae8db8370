/*
 * Builds and updates the list behind the mine screen's MineAdapter, switching between a diary mode
 * and a favorites mode kept in curType. refreshAdapterData clears the shared mMineDataSource and
 * starts the requests for the chosen mode. Each callback then rewrites that list in place and
 * hands it to the adapter, while loadMore fetches the next page using a cursor taken from the last
 * item of the previous page. Favorites mode lays out a product slot, a diary slot and then rows of
 * two topics. The class also forwards account, user and followed-seller requests to MineManager,
 * paging cached seller ids ten at a time, and setmMineAdapter must be called before any list
 * request returns.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.mine.adapter.MineAdapter;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedDataListEntity;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView.MineStickyType;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.YmtOk;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineController {

    private MineManager mMineManager;

    /**
     * Rows currently given to the adapter; each callback rebuilds or edits this list and then
     * passes it to mMineAdapter.
     */
    private List<YMTAdapterDataItem> mMineDataSource = new ArrayList<>();
    /**
     * Holds only the rows of one loaded-more page, which are appended to the adapter as a batch
     * instead of resetting the whole list.
     */
    private List<YMTAdapterDataItem> mTmpMineDataSource = new ArrayList<>();

    /**
     * Diaries of the latest page only, because loadMoreMyNotes replaces this list instead of
     * extending it, so its last entry is the cursor for the next page.
     */
    private List<DiaryDataItem> mMyDiaries = new ArrayList<>();

    /**
     * Topics of the latest page only, for the same reason; the last topic's addTime is the
     * load-more cursor.
     */
    private List<TopicEntity> mMyTopics = new ArrayList<>();

    private YMTApiCallback mRequestCallback;
    private MineAdapter mMineAdapter;
    LoadViewDispenser loadViewDispenser;

    /**
     * Selects what refreshAdapterData builds and what loadMore fetches; set again on every
     * refresh.
     */
    public MineStickyType curType = MineStickyType.FAVORITE;

    /**
     * Becomes true only once both the collected products and the first topic page have loaded; the
     * collected diaries request does not affect it.
     */
    public boolean hasLoadFavoriteData = false;
    public boolean hasLoadCollectData = false;
    public boolean hasLoadTopicData = false;

    /**
     * Ids of followed sellers, fetched whole for page 0 and then sliced ten per page.
     */
    ArrayList<String> followerSellerIds = new ArrayList<String>();

    private TopicManager mTopicManager;
    private CollectManager mCollectManager;
    /**
     * Leaves the topic and collect managers, the request callback and the load view dispenser
     * unset, so after this constructor only the account, user and seller requests can be used.
     */
    public MineController() {
        mMineManager = MineManager.getInstance();
    }

    public MineController(YMTApiCallback requestCallback, LoadViewDispenser loadViewDispenser) {

        this.mRequestCallback = requestCallback;
        this.loadViewDispenser = loadViewDispenser;
        // Uses a new MineManager, not the shared instance that the no-argument constructor takes.
        mMineManager = new MineManager();
        mTopicManager = TopicManager.getInstance();
        mCollectManager = CollectManager.getInstance();
    }


    /**
     * 请求账户资产数据
     */
    public void requestAccountInfo(YMTApiCallback accountInfoCallback) {
        mMineManager.requestAccountInfo(accountInfoCallback);
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo(YMTApiCallback accountInfoCallback) {
        if (accountInfoCallback != null) {
            mMineManager.requestUserInfo(accountInfoCallback);
        }
    }

    /**
     * Drops all rows and the load-more state before loading, so rows from the previous mode never
     * mix with the new ones. DIARY loads notes; FAVORITE and any other type first put placeholder
     * rows and then request collections and topics.
     */
    public void refreshAdapterData(MineStickyType type) {
        mMineDataSource.clear();
        mTmpMineDataSource.clear();
        if (loadViewDispenser != null) {
            loadViewDispenser.getLoadMoreEvents().resetLoadMore();
        }
        curType = type;
        switch (type) {
            case DIARY:
                mMyDiaries.clear();
                requestMyNotes();
                break;
            case FAVORITE:
                generateOriginalEmptyData();
                requestMyCollections();
                break;

            default:
                //默认选择的收藏数据请求
                generateOriginalEmptyData();
                requestMyCollections();
                break;
        }
    }

    //先放入收藏商品、收藏心得和专辑的空占位数据
    private void generateOriginalEmptyData() {
        // Slot 0 (view type 1) is later filled by the collected products response and slot 1 (view
        // type 2) by the collected diaries response, both through updateCollectView. Slot 2 (view
        // type 3) is a topic row with both halves empty until the topics arrive.
        mMineDataSource.add(0, new YMTAdapterDataItem(1, new CollectedDataListEntity()));
        mMineDataSource.add(1, new YMTAdapterDataItem(2, new CollectedDataListEntity()));
        Map<String, Object> data = new HashMap<>();
        // Keys "1" and "2" hold the first and second topic of a row, the same layout
        // generateTopicViewsCounts builds.
        data.put("1", null);
        data.put("2", null);
        mMineDataSource.add(2, new YMTAdapterDataItem(3, data));
        mMineAdapter.setmAdapterDataItemList(mMineDataSource);
    }

    /**
     * 请求我的收藏数据
     */
    public void requestMyCollections() {
        // Both requests run at once; their callbacks fill different rows and either may finish
        // first.
        requestMyCollection();
        requestMyTopics();
    }

    public void requestMyCollection() {

        // Asks for the first four collected products from cursor 0; the result replaces the data
        // of the view type 1 row.
        mCollectManager.requestCollectedProducts(4, 0L,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        CollectedDataListEntity cProductList = (CollectedDataListEntity) data;
                        updateCollectView(1, cProductList);
                        hasLoadCollectData = true;
                        hasLoadFavoriteData = hasLoadTopicData && hasLoadCollectData;
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // A failure leaves the placeholder row as it is.
                        super.onFailed(status);
                    }
                });
        // Same request for four collected diaries, written into the view type 2 row.
        mCollectManager.requestCollectedDiaries(4, 0L,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        CollectedDataListEntity cNoteList = (CollectedDataListEntity) data;
                        updateCollectView(2, cNoteList);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                    }
                });
    }

    private void requestMyTopics() {
        // Asks for nine topics from cursor 0. The first row holds one topic and every later row
        // two, so nine topics fill five rows exactly: (empty, t0), (t1, t2), (t3, t4), (t5, t6),
        // (t7, t8).
        mTopicManager.getUserTopicList(0L, 9, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<TopicEntity> topids = (List<TopicEntity>) data;
                // The list is replaced, so the next load-more cursor comes from this page.
                mMyTopics.clear();
                mMyTopics.addAll(topids);
                generateTopicViewsCounts(mMyTopics, false);
                hasLoadTopicData = true;
                hasLoadFavoriteData = hasLoadTopicData && hasLoadCollectData;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });
    }

    /**
     * 请求我的心得数据
     */
    public void requestMyNotes() {

        // Cancels any pending YmtOk task registered under the favorites URL before asking for the
        // first diary page with a null cursor.
        YmtOk.newInstance().cancelTask(UrlConstants.URL_MINE_FAVORITES);
        mMineManager.requestMyNotes(null, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                List<DiaryDataItem> dataItems = (List<DiaryDataItem>) data;
                // The callback rebuilds the whole list, discarding the placeholders and any rows
                // added since the refresh.
                mMineDataSource.clear();
                mMyDiaries.clear();
                if (dataItems != null) {
                    mMyDiaries.addAll(dataItems);
                }
                // Runs before the rows are built, so the day flags are already set on the same
                // objects the rows wrap.
                specialHandleDiaryData();
                if (dataItems != null && dataItems.size() > 0) {
                    for (DiaryDataItem item : dataItems) {
                        YMTAdapterDataItem dataItem = new YMTAdapterDataItem(0, item);
                        mMineDataSource.add(dataItem);
                    }
                } else {
                    // An empty or null page yields one view type 4 row tagged DIARY instead of no
                    // rows.
                    YMTAdapterDataItem dataItem = new YMTAdapterDataItem(4, MineStickyType.DIARY);
                    mMineDataSource.add(dataItem);
                }

                // Notifies the constructor's callback before the adapter gets the list, so this
                // path needs the two-argument constructor.
                mRequestCallback.onSuccess(null);
                mMineAdapter.setmAdapterDataItemList(mMineDataSource);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });
    }


    /**
     * Only DIARY and FAVORITE load pages; any other mode does nothing and leaves the load-more
     * view as it is.
     */
    public void loadMore() {
        switch (curType) {
            case DIARY:
                loadMoreMyNotes();
                break;
            case FAVORITE:
                loadViewDispenser.getLoadMoreEvents().resetLoadMore();
                loadMoreMyTopics();
                break;

            default:
                break;
        }
    }

    private void loadMoreMyTopics() {
        // With no topics there is no cursor, so no request is made and shouldLoadMore is not
        // called.
        if (mMyTopics.size() > 0) {
            // The cursor is the addTime of the last topic of the previous page, passed through
            // Long.valueOf. Ten topics per page pair evenly into five rows.
            mTopicManager.getUserTopicList(Long.valueOf(mMyTopics.get(mMyTopics.size() - 1).addTime), 10, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    List<TopicEntity> topids = (List<TopicEntity>) data;
                    mMyTopics.clear();
                    if (topids != null) {
                        mMyTopics.addAll(topids);
                        generateTopicViewsCounts(topids, true);
                    }
                    // An empty or null page stops further loading; any non-empty page allows
                    // another.
                    loadViewDispenser.getLoadMoreEvents().shouldLoadMore(topids != null && topids.size() > 0);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                }
            });
        }
    }

    public void deleteMyDiaryById(String diaryId) {
        // Acts only in DIARY mode and removes the first row whose NoteId matches; NoteId must be
        // non-null because equals is called on it.
        if (diaryId != null && curType == MineStickyType.DIARY) {
            for (YMTAdapterDataItem dataItem : mMineDataSource) {
                if (dataItem.getData() instanceof DiaryDataItem) {
                    DiaryDataItem diaryData = (DiaryDataItem) dataItem.getData();
                    if (diaryData != null && diaryData.NoteId.equals(diaryId)) {
                        mMineDataSource.remove(dataItem);
                        mMineAdapter.removeAdapterDataItem(dataItem);
                        // Leaving the loop right after the removal keeps the for-each iterator
                        // from advancing over a modified list.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns topics into view type 3 rows, each a map whose keys "1" and "2" hold up to two topics.
     * On first load it trims to the product and diary rows, then builds (empty, t0) and pairs from
     * odd indexes, so four topics give (empty, t0), (t1, t2), (t3, empty). On load more it pairs
     * from even indexes, so three topics give (t0, t1), (t2, empty), and these rows go to the
     * adapter only, not into mMineDataSource.
     */
    private void generateTopicViewsCounts(List<TopicEntity> ids, boolean isLoadMore) {

        if (!isLoadMore) {
            removeOldTopicDataItems();
            if (ids == null || ids.size() == 0) {
                Map<String, Object> data = new HashMap<>();
                data.put("1", null);
                data.put("2", null);
                // With no topics the list still gets one empty topic row.
                mMineDataSource.add(new YMTAdapterDataItem(3, data));
                mMineAdapter.setmAdapterDataItemList(mMineDataSource);
                return;
            }

            for (int i = 0; i < ids.size(); i++) {
                if (i == 0) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("1", null);
                    data.put("2", ids.get(0));
                    mMineDataSource.add(new YMTAdapterDataItem(3, data));
                } else {

                    // Each odd index starts a row with the topic after it, so the even indexes
                    // from 2 on are used as second halves.
                    if (i % 2 != 0) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("1", ids.get(i));
                        // A last topic without a partner gets null as its second half.
                        data.put("2", i + 1 >= ids.size() ? null : ids.get(i + 1));
                        mMineDataSource.add(new YMTAdapterDataItem(3, data));
                    }
                }
            }

            mMineAdapter.setmAdapterDataItemList(mMineDataSource);
        } else {
            mTmpMineDataSource.clear();
            for (int i = 0; i < ids.size(); i++) {
                if (i % 2 == 0) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("1", ids.get(i));
                    data.put("2", i + 1 >= ids.size() ? null : ids.get(i + 1));
                    mTmpMineDataSource.add(new YMTAdapterDataItem(3, data));
                }
            }
            mMineAdapter.addMoreAdapterDataItemList(mTmpMineDataSource);
        }
    }

    /**
     * 在加载更多我的心得数据
     */
    public void loadMoreMyNotes() {
        mTmpMineDataSource.clear();
        // The cursor is LongTime of the last diary of the previous page, or null when no diary is
        // loaded.
        final String lastLongTime = mMyDiaries != null && mMyDiaries.size() > 0
                ? mMyDiaries.get(mMyDiaries.size() - 1).LongTime : null;

        mMineManager.requestMyNotes(lastLongTime, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                List<DiaryDataItem> dataItems = (List<DiaryDataItem>) data;
                boolean shouldLoad = false;

                if (dataItems != null && dataItems.size() > 0) {
                    // The list keeps only this page, so the day flags are computed within this
                    // page.
                    mMyDiaries.clear();
                    mMyDiaries.addAll(dataItems);
                    specialHandleDiaryData();
                    for (DiaryDataItem item : dataItems) {
                        YMTAdapterDataItem dataItem = new YMTAdapterDataItem(0, item);
                        mTmpMineDataSource.add(dataItem);
                    }
                    // New rows go into the full list and, as one batch, to the adapter's append.
                    mMineDataSource.addAll(mTmpMineDataSource);
                    mMineAdapter.addMoreAdapterDataItemList(mTmpMineDataSource);
                }
                shouldLoad = dataItems != null && dataItems.size() > 0;

                loadViewDispenser.getLoadMoreEvents().shouldLoadMore(shouldLoad);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // A failure is shown in the load-more view with the status code and message.
                loadViewDispenser.getLoadMoreEvents().loadMoreError(status.Status, status.Msg);
            }
        });
    }

    private void removeOldTopicDataItems() {

        // Keeps only the first two rows (products and diaries) when there are at least two. The
        // field then refers to a subList view of the old list, so later adds go through that view
        // into the list behind it.
        if (mMineDataSource.size() > 0 && mMineDataSource.size() > 1)
            mMineDataSource = mMineDataSource.subList(0, 2);

    }

    /**
     * 处理心得数据
     */
    private void specialHandleDiaryData() {

        // Marks a diary as the first of its day when its yy-MM-dd date differs from the diary
        // before it, so the list must already be in date order. Example: days A, A, B give true,
        // false, true. A null formatted date gives false and resets the comparison, so the next
        // dated diary is marked first.
        String diaryDay = null;
        for (DiaryDataItem diary : mMyDiaries) {

            String tmpDay = DateUtil.format(diary.AddTime, "yy-MM-dd");

            diary.isFirstDiaryToday = tmpDay != null && !tmpDay.equals(diaryDay);
            diaryDay = tmpDay;
        }

    }


    /**
     * 请求商家信息
     */
    public void requestListSellerByName(String sellerName, final YMTApiCallback mRequestCallback) {
        // The parameter named mRequestCallback hides the field, so results go to the caller's
        // callback and not to the one from the constructor. An empty seller list is reported as
        // onFailed(null).
        mMineManager.requestListSellerByName(sellerName, new YMTApiCallback() {
            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                mRequestCallback.onFailed(status);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<SellerInfoDataItem> followerDataItemList = (List<SellerInfoDataItem>) data;
                if (followerDataItemList.isEmpty()) {
                    mRequestCallback.onFailed(null);
                    return;
                }
                mRequestCallback.onSuccess(data);
            }
        });
    }

    /**
     * 请求用户关注的商家列表
     */
    public void requestMyFollowerSellersListIds(final YMTApiCallback callback) {
        mMineManager.requestMyFollowerSellersListIds(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Replaces the cached id list with the response's list before passing the same
                // data on.
                followerSellerIds = (ArrayList<String>) data;
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public void requestFavoriteFollowerSellersList(final int currentPageNum, final YMTApiCallback callback) {
        // Page 0 clears the cached ids, fetches them again and then asks for the first ten
        // sellers; later pages reuse the ids already cached.
        if (currentPageNum == 0) {
            followerSellerIds.clear();
            requestMyFollowerSellersListIds(new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    requestFavoriteFollowerSellersListByIds(currentPageNum, callback);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    callback.onFailed(status);
                }
            });
        } else {
            requestFavoriteFollowerSellersListByIds(currentPageNum, callback);
        }
    }

    public void requestFavoriteFollowerSellersListByIds(final int currentPageNum, YMTApiCallback callback) {
        ArrayList<String> ids = new ArrayList<>();
        // Page n covers indexes 10n up to min(size, 10n + 10) minus one. With 23 ids, page 2 sends
        // ids 20 to 22 and page 3 sends an empty list.
        for (int i = currentPageNum * 10; i < Math.min(followerSellerIds.size(), (currentPageNum + 1) * 10); i++) {
            ids.add(followerSellerIds.get(i));
        }
        mMineManager.requestFavoriteFollowerSellersListByIds(ids, callback);
    }


    private void updateCollectView(int viewType, CollectedDataListEntity cProductList) {
        // Every row with the given view type gets the new data; in diary mode no row has type 1 or
        // 2, so only the adapter reset happens.
        for (int i = 0; i < mMineDataSource.size(); i++) {
            if (mMineDataSource.get(i).getViewType() == viewType) {
                mMineDataSource.get(i).setData(cProductList);
            }
        }
        mMineAdapter.setmAdapterDataItemList(mMineDataSource);
    }

    public void setmMineAdapter(MineAdapter mMineAdapter) {
        this.mMineAdapter = mMineAdapter;
    }
}
