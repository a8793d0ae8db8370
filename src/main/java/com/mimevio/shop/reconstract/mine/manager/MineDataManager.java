/*
 * Builds and feeds the rows of the mine page list held by a MineAdapter. The list starts with
 * three header rows at positions 0 to 2 (collected products, diary and a topic pair), followed by
 * topic rows that each pair two topics in a map under keys 1 and 2. loadFirstPage fires the
 * collected, diary and topic requests independently; each callback writes its result into the
 * matching row and re-sends the whole list. Topic paging uses the addTime of the last topic held
 * as its cursor, and a separate group of methods pages a list of product ids ten at a time.
 * setAdapter must be called before refresh, reload or the list loads.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.mine.adapter.MineAdapter;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.diary.manager.DiaryRepository;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDataManager {

    /**
     * Rows handed to the adapter; positions 0 and 1 are the collected and diary header rows that
     * trimHeaderItems keeps.
     */
    private List<ListItem> adapterItems = new ArrayList<>();
    /**
     * Topic rows built from the latest more-page, appended to the adapter rather than replacing
     * its list.
     */
    private List<ListItem> moreItems = new ArrayList<>();
    /**
     * Holds only the latest page of topics, so its last addTime is the cursor for the next page.
     */
    private List<TopicEntity> topics = new ArrayList<>();
    public MineStickyHeaderView.MineStickyType stickyType = MineStickyHeaderView.MineStickyType.FAVORITE;
    private MineAdapter adapter;
    /**
     * Product ids fetched by loadProductIds and sliced into pages of ten by loadProductPageData.
     */
    private ArrayList<String> productIds = new ArrayList<>();
    /**
     * Becomes true once both the collected and the topic requests have succeeded; the diary
     * request does not count.
     */
    public boolean allLoaded = false;


    LoadViewManager loadViewManager;
    private TopicManager topicManager;
    private MineDataManager2 requester;
    private CollectManager collectManager;

    /**
     * Leaves loadViewManager, topicManager and collectManager null, so only the methods that go
     * through requester work on this instance.
     */
    public MineDataManager() {
        requester = MineDataManager2.getInstance();
    }

    public MineDataManager(LoadViewManager loadViewManager) {
        this.loadViewManager = loadViewManager;
        requester = new MineDataManager2();
        topicManager = TopicManager.getInstance();
        collectManager = CollectManager.getInstance();
    }

    public void requestCollected(BaseCallback callback) {
        if (callback != null) requester.loadAccountProfile(callback);
    }


    /**
     * Rebuilds the three header rows with empty data and sends no request.
     */
    public void refresh() {
        adapterItems.clear();
        moreItems.clear();
        if (loadViewManager != null) loadViewManager.getLoadMorePresenter().finishLoad();
        initHeaderItems();
    }

    public void reload() {
        adapterItems.clear();
        moreItems.clear();
        if (loadViewManager != null) loadViewManager.getLoadMorePresenter().finishLoad();
        initHeaderItems();

        // The flags are cleared before the requests go out, so allLoaded turns true again only
        // after both new responses arrive.
        collectedLoaded = false;
        topicsLoaded = false;
        allLoaded = false;
        loadFirstPage();
    }

    private void initHeaderItems() {
        // Row type 1 holds collected products, type 0 the diary result and type 3 a topic pair;
        // updateCollected and updateDiary find their rows by these types.
        adapterItems.add(0, new ListItem(1, new CollectedProductListEntity()));
        adapterItems.add(1, new ListItem(0, new MineDiaryDataResult()));
        Map<String, TopicEntity> map = new HashMap<>();
        // Both slots are empty so the topic row exists before any topic arrives.
        map.put("1", null);
        map.put("2", null);
        adapterItems.add(2, new ListItem(3, map));
        adapter.setmAdapterDataItemList(adapterItems);
    }

    public void loadFirstPage() {
        loadCollectedList();
        loadDiaryList();
        loadTopicList();
    }

    public boolean collectedLoaded = false;
    public boolean topicsLoaded = false;


    public void loadCollectedList() {
        collectManager.getCollectedProducts("", 4, 0, false, new BaseCallback() {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                CollectedProductListEntity entity = (CollectedProductListEntity) o;
                updateCollected(1, entity);
                collectedLoaded = true;
                // Whichever of this request and the topic request finishes second sets allLoaded
                // to true.
                allLoaded = topicsLoaded && collectedLoaded;
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
            }
        });
    }

    private void loadDiaryList() {
        DiaryRepository.getInstance().requestDiaryList(null, 4, new BaseCallback() {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                MineDiaryDataResult result = (MineDiaryDataResult) o;
                updateDiary(0, result);
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
            }
        });

    }

    private void loadTopicList() {
        // The first request passes 0 and asks for 9 topics. Nine topics fill the rows {null,t0},
        // {t1,t2} up to {t7,t8}: five rows, with only the very first slot empty.
        topicManager.loadTopicList(0, 9, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                List<TopicEntity> list = (List<TopicEntity>) o;
                topics.clear();
                if (list != null) topics.addAll(list);
                addTopicItems(topics, false);
                topicsLoaded = true;
                allLoaded = topicsLoaded && collectedLoaded;
                // Only a non-empty first page enables load-more.
                loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
            }
        });
    }


    public void loadMore() {
        // Only the FAVORITE sticky type loads more, and what it loads is topics.
        switch (stickyType) {
            case FAVORITE:
                loadViewManager.getLoadMorePresenter().finishLoad();
                loadMoreTopics();
                break;
            default:
                break;
        }
    }


    private void loadMoreTopics() {
        // Without any topic held there is no cursor, so no request is made.
        if (topics.size() > 0) {
            // addTime is parsed as a long, so it must hold a decimal number. Later pages ask for
            // 10 topics, which fill five full rows.
            topicManager.loadTopicList(Long.valueOf(topics.get(topics.size() - 1).addTime), 10, new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    List<TopicEntity> list = (List<TopicEntity>) o;
                    // Replacing topics with just this page moves the cursor forward to this page's
                    // last addTime.
                    topics.clear();
                    topics.addAll(list);
                    addTopicItems(list, true);
                    loadViewManager.getLoadMorePresenter().setHasMore(list != null && list.size() > 0);
                }

                @Override
                public void onFailed(HttpError c) {
                    super.onFailed(c);
                }
            });
        }
    }

    public void removeDiary(String noteId) {
        if (noteId == null) {
            return;
        }

        // Diary rows are removed only while the DIARY sticky type is active.
        if (stickyType != MineStickyHeaderView.MineStickyType.DIARY) {
            return;
        }

        for (ListItem listItem : adapterItems) {
            if (listItem.getData() instanceof DiaryDataItem) {
                DiaryDataItem diaryDataItem = (DiaryDataItem) listItem.getData();
                if (diaryDataItem != null && diaryDataItem.NoteId.equals(noteId)) {
                    // Returning right after the remove keeps the for-each from throwing
                    // ConcurrentModificationException.
                    adapterItems.remove(listItem);
                    adapter.removeAdapterDataItem(listItem);
                    return;
                }
            }
        }
    }

    private void addTopicItems(List<TopicEntity> li, boolean isMore) {
        if (!isMore) {
            // Drops every row after the collected and diary headers, including the empty topic row
            // from initHeaderItems, before the topic rows are rebuilt.
            trimHeaderItems();

            // An empty or null first page leaves one topic row with both slots empty.
            if (li == null || li.size() == 0) {
                Map<String, TopicEntity> map = new HashMap<>();
                map.put("1", null);
                map.put("2", null);
                adapterItems.add(new ListItem(3, map));
                adapter.setmAdapterDataItemList(adapterItems);
                return;
            }

            for (int i = 0; i < li.size(); i++) {
                // The first topic sits in slot 2 with slot 1 empty, and each odd index then starts
                // a pair with the next topic. For example, 4 topics give {null,t0}, {t1,t2},
                // {t3,null}.
                if (i == 0) {
                    Map<String, TopicEntity> map = new HashMap<>();
                    map.put("1", null);
                    map.put("2", li.get(0));
                    adapterItems.add(new ListItem(3, map));
                } else {
                    if (i % 2 != 0) {
                        Map<String, TopicEntity> map = new HashMap<>();
                        map.put("1", li.get(i));
                        map.put("2", (i + 1) >= li.size() ? null : li.get(i + 1));
                        adapterItems.add(new ListItem(3, map));
                    }
                }
            }
            adapter.setmAdapterDataItemList(adapterItems);
        } else {
            moreItems.clear();
            for (int i = 0; i < li.size(); i++) {
                // Later pages pair from even indexes with no empty leading slot, so 3 topics give
                // {t0,t1}, {t2,null}.
                if (i % 2 == 0) {
                    Map<String, TopicEntity> map = new HashMap<>();
                    map.put("1", li.get(i));
                    map.put("2", (i + 1) >= li.size() ? null : li.get(i + 1));
                    moreItems.add(new ListItem(3, map));
                }
            }
            adapter.addMoreAdapterDataItemList(moreItems);
        }
    }

    private void trimHeaderItems() {
        if (adapterItems.size() <= 0) return;
        // With a single row nothing is trimmed; with two or more rows only positions 0 and 1
        // remain.
        if (adapterItems.size() > 1) {
            adapterItems = adapterItems.subList(0, 2);
        }
    }

    public void requestFavoritesPage(String productId, final BaseCallback mRequestCallback) {
        // Passes searchSellers failures straight through and reports an empty result as a failure
        // with a null HttpError, so the callback's onFailed must accept null.
        requester.searchSellers(productId, new BaseCallback() {
            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
                mRequestCallback.onFailed(c);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                List resultList;
                resultList = (List) o;
                if (resultList.isEmpty()) {
                    mRequestCallback.onFailed(null);
                    return;
                }
                mRequestCallback.onSuccess(o);
            }
        });
    }

    public void loadProductIds(final BaseCallback callback) {
        requester.loadRecordList(new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The cached id list is replaced whole by the response before the caller is
                // notified.
                productIds = (ArrayList<String>) o;
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);
                callback.onFailed(c);
            }
        });
    }

    public void loadProductPage(final int currentPageNum, final BaseCallback callback) {
        // Page 0 fetches the full id list again first; later pages slice the ids already held.
        if (currentPageNum == 0) {
            productIds.clear();
            loadProductIds(new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    loadProductPageData(currentPageNum, callback);
                }

                @Override
                public void onFailed(HttpError c) {
                    super.onFailed(c);
                    callback.onFailed(c);
                }
            });
        } else {
            loadProductPageData(currentPageNum, callback);
        }
    }

    public void loadProductPageData(int page, BaseCallback callback) {
        ArrayList<String> pids = new ArrayList<>();
        // Takes indexes from page*10 up to the smaller of the list size and (page+1)*10. With 23
        // ids, page 2 gives ids 20 to 22, and page 3 gives an empty list that is still sent to
        // queryFollowStatus.
        for (int i = page * 10; i < Math.min(productIds.size(), (page + 1) * 10); i++) {
            pids.add(productIds.get(i));
        }
        requester.queryFollowStatus(pids, callback);
    }

    /**
     * 更新已收藏
     */
    private void updateCollected(int type, CollectedProductListEntity entity) {
        // Every row of this type gets the entity, and then the whole list is re-sent to the
        // adapter.
        for (int i = 0; i < adapterItems.size(); i++) {
            if (adapterItems.get(i).getType() == type) {
                adapterItems.get(i).setData(entity);
            }
        }
        adapter.setmAdapterDataItemList(adapterItems);
    }

    /**
     * 更新笔记
     */
    private void updateDiary(int type, MineDiaryDataResult result) {
        // Every row of the given type, type 0 when called from loadDiaryList, gets the result
        // before the whole list is re-sent.
        for (int i = 0; i < adapterItems.size(); i++) {
            if (adapterItems.get(i).getType() == type) {
                adapterItems.get(i).setData(result);
            }
        }
        adapter.setmAdapterDataItemList(adapterItems);
    }

    public void setAdapter(MineAdapter adapter) {
        this.adapter = adapter;
    }

}
