/*
 * Drives several personal-area list screens from one shared list of ListItem entries: collected
 * products, the user's own products, topic diaries, guessed diaries, followed topics and
 * recommended topics. Each refresh method clears dataList and resets its paging cursor, then its
 * load method asks a singleton manager or repository for one page, wraps each item with a
 * per-source type code, hands the whole list to the adapter and reports to the constructor's
 * callback. Cursor paging uses lastAddTime and number paging uses page; both fields are shared by
 * every source, so only one source should be loaded at a time. Delete methods send the selection,
 * then clear it through the adapter and ListSelectionCallback and reload.
 */
package com.mimevio.shop.reconstract.mine.collect.controller;

import com.mimevio.shop.reconstract.mine.adapter.MineCollectAdapter;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.collect.views.CollectProductReduceView;
import com.mimevio.shop.reconstract.mine.diary.manager.DiaryRepository;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心收藏管理器
 */
public class MineCollectController {


    /**
     * Shared backing list for every source; each load appends to it and then passes the whole
     * accumulated list to adapter.set.
     */
    private List<ListItem> dataList = new ArrayList<>();
    private MineCollectAdapter adapter;
    private BaseCallback callback;

    /**
     * The adapter receives list and edit-mode updates; baseCallback receives onResult and onFailed
     * from the load methods, while the delete and add methods report to callbacks passed to them.
     */
    public MineCollectController(MineCollectAdapter adapter, BaseCallback baseCallback) {
        this.adapter = adapter;
        this.callback = baseCallback;
    }

    /**
     * 刷新收藏
     */
    public void refreshCollects(String topicId, boolean needCollider) {
        // Clearing first makes the next page replace the list instead of appending, and a
        // lastAddTime of 0 starts the cursor from the beginning.
        dataList.clear();
        lastAddTime = 0L;

        // Reset so the reduce-price tip is set again from the first page of this refresh.
        reduceDescShown = false;
        loadCollects(topicId, needCollider, false);
    }

    /**
     * 获取收藏
     */
    public void loadCollects(String topicId, final boolean needCollider, final boolean isDelete) {
        // Page size 10 with lastAddTime as cursor; onSuccess casts the result to
        // CollectedProductListEntity without checking its type.
        collectManager.getCollectedProducts(topicId, 10, lastAddTime, needCollider, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                CollectedProductListEntity listEntity = (CollectedProductListEntity) obj;
                List<MyCollectDataItem> list = listEntity.list;
                if (list != null && list.size() > 0) {

                    for (MyCollectDataItem item : list) {
                        // Type 6 marks collected products; getCollectProducts filters dataList by
                        // this code.
                        ListItem listItem = new ListItem(6, item);
                        dataList.add(listItem);
                    }

                    // The next cursor is the addTime of the last item returned: a page whose items
                    // have addTime 900, 850 and 800 leaves lastAddTime at 800 for the following
                    // call.
                    lastAddTime = list.get(list.size() - 1).addTime;

                    // 首次加载时显示降价描述
                    showReducePriceDesc(list);
                }
                // Runs even for an empty page, so the adapter is refreshed with whatever dataList
                // holds.
                adapter.set(dataList);

                // 同步编辑状态
                setHasMore(hasMore);

                // The callback receives the raw page list, which may be null or empty.
                callback.onResult(list);

            }

            @Override
            public void onFailed(HttpError error) {
                // On failure dataList and lastAddTime keep their values, so calling again requests
                // the same page.
                callback.onFailed(error);
            }
        });

    }

    /**
     * 分页用的最后一条记录的添加时间
     */
    private long lastAddTime;

    /**
     * 降价提示视图
     */
    private CollectProductReduceView reducePriceView;
    private boolean reduceDescShown;

    /**
     * Runs at most once per refresh: the flag is set even when reducePriceView is null. It reads
     * the first item's prodInfo, so the list must be non-empty, which loadCollects ensures before
     * calling it.
     */
    private void showReducePriceDesc(List<MyCollectDataItem> list) {
        if (!reduceDescShown) {
            reduceDescShown = true;
            if (reducePriceView != null) {
                reducePriceView.setTip(list.get(0).prodInfo.reducePriceProdCountDesc);
            }
        }
    }


    /**
     * Public and written by both setters below; the adapter's edit mode is set from its value.
     */
    public boolean hasMore;

    public void setHasMore(boolean hasNext) {
        hasMore = hasNext;
        adapter.setEditMode(hasMore);
    }

    /**
     * Same effect as setHasMore; loadDiaries uses this one and loadCollects the other.
     */
    public void updateHasMore(boolean hasNext) {
        hasMore = hasNext;
        adapter.setEditMode(hasMore);
    }


    /**
     * 删除商品收藏
     *
     * @param selectedItems 选择对象
     * @param topicId       话题ID
     * @param needRrice     刷新收藏时传递的标记
     * @param callback      回调
     */
    public void deleteCollects(final List<CollectRemoveItem> selectedItems, final String topicId, final boolean needRrice, final BaseCallback callback) {
        // A null or empty selection only shows a toast; no request is sent and callback is not
        // invoked.
        if (selectedItems == null || selectedItems.size() == 0) {

            AndroidUtils.showAppToast("哈尼，您还没选择呢~");

        } else {
            // Only the id of each selected CollectRemoveItem is sent.
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                ids.add(selectedItems.get(i).id);
            }

            collectManager.deleteProductCollects(ids, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    DeleteResult result = (DeleteResult) obj;
                    // A result whose success flag is false still reaches callback.onSuccess below,
                    // so callers must check DeleteResult themselves.
                    if (result.success) {
                        AndroidUtils.showAppToast("已删除");
                        // refreshCollects is asynchronous, so the reloaded list arrives after the
                        // selection has been cleared below.
                        refreshCollects(topicId, needRrice);
                        // Clears the caller's list in place, so any holder of the same reference
                        // sees it empty; the listener then gets that empty list.
                        selectedItems.clear();
                        if (selectListener != null) {
                            selectListener.selectListener(selectedItems);
                        }
                        adapter.clearSelection();
                        selectListener.notifyRefreshData();
                    } else {
                        AndroidUtils.showAppToast("删除失败");
                    }
                    callback.onSuccess(obj);
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    // Shows the server message, then forwards the error to the caller.
                    AndroidUtils.showAppToast(error.msg);
                    callback.onFailed(error);
                }
            });
        }


    }

    /**
     * Singleton taken when the controller is built; public and non-final, so it can be assigned
     * from outside.
     */
    public CollectManager collectManager = CollectManager.getInstance();

    /**
     * 从话题中移除收藏的日记。
     *
     * @param items 选择对象
     */
    public void deleteFromTopic(final String topicId, final List<CollectRemoveItem> items) {
        // Same empty-selection rule as deleteCollects: toast only, no request.
        if (items == null || items.size() == 0) {
            AndroidUtils.showAppToast("哈尼，您还没选择呢~");
        } else {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ids.add(items.get(i).id);
            }
            // Diary collects are removed by id; on success the selection is cleared and the
            // topic's diaries reload from the first page.
            collectManager.deleteNoteCollects(ids, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AndroidUtils.showAppToast("已删除");

                    // The caller's list is emptied in place before being handed to the listener.
                    items.clear();
                    selectListener.selectListener(items);
                    adapter.clearSelection();
                    selectListener.notifyRefreshData();

                    refreshDiaries(topicId);
                }

                @Override
                public void onFailed(HttpError error) {
                    // Failure shows only a toast; no callback is informed here.
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    /**
     * 删除关注。
     *
     * @param items 选择对象
     */
    public void deleteFromAttention(final List<CollectRemoveItem> items) {
        if (items == null || items.size() == 0) {
            AndroidUtils.showAppToast("哈尼，您还没选择呢~");
        } else {
            // Unlike the other deletes, the whole CollectRemoveItem list is passed rather than
            // extracted ids.
            collectManager.removeAttentionItems(items, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AndroidUtils.showAppToast("已删除");
                    items.clear();
                    selectListener.selectListener(items);
                    adapter.clearSelection();
                    selectListener.notifyRefreshData();
                    // refreshAttentions calls loadAttentions(false), so if nothing remains the
                    // empty-topic broadcast is sent.
                    refreshAttentions();

                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }


    }

    /**
     * Filled by setSelectedItems with the caller's entries copied into this list, so later changes
     * to the caller's list do not affect it.
     */
    public List<CollectRemoveItem> selectedItems = new ArrayList<>();

    /**
     * 将收藏添加到话题中
     *
     * @param topicSimpleItems 话题
     */
    public void addToTopic(List<TopicSimpleItem> topicSimpleItems, String productId, final BaseCallback callback) {
        // A null or empty topic list does nothing: no toast, no request, no callback.
        if (topicSimpleItems != null && topicSimpleItems.size() != 0) {

            List<String> productIds = new ArrayList<>();
            // The single product id is wrapped in a one-element list for updateTopicItems.
            productIds.add(productId);

            topicManager.updateTopicItems(productIds, topicSimpleItems, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    AndroidUtils.showAppToast("已添加");
                    callback.onSuccess(obj);
                }

                @Override
                public void onFailed(HttpError error) {
                    // Failure shows only a toast; the passed callback is not called.
                    super.onFailed(error);
                    AndroidUtils.showAppToast(error.msg);
                }
            });
        }
    }

    public TopicManager topicManager = TopicManager.getInstance();

    /**
     * Clearing then adding keeps the same list object while replacing its contents; a null
     * argument makes addAll throw.
     */
    public void setSelectedItems(List<CollectRemoveItem> selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }


    /**
     * Must be set before any delete succeeds, since every success path calls notifyRefreshData on
     * it.
     */
    private ListSelectionCallback selectListener;

    public void setSelectListener(ListSelectionCallback listener) {
        this.selectListener = listener;
    }

    /**
     * Page counter shared by loadMineProducts, which starts at 1, and loadDiaryPage, which starts
     * at 0; each advances it after a non-empty page.
     */
    public int page;


    /**
     * 刷新商品
     */
    public void refreshMineProducts() {
        // Product pages are numbered from 1.
        page = 1;
        dataList.clear();
        loadMineProducts();
    }

    public void loadMineProducts() {
        collectManager.getMineProducts(page, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Unchecked cast of the result to a product list.
                List<MineProductEntity> list = (List<MineProductEntity>) obj;
                if (list != null && list.size() > 0) {

                    for (MineProductEntity item : list) {
                        ListItem listItem = new ListItem(1, item);
                        dataList.add(listItem);
                    }

                    // After refresh sets 1, a successful non-empty page leaves 2 for the next
                    // loadMineProducts call.
                    page++;

                    // Only a non-empty page updates the adapter, so after a refresh that returns
                    // nothing the adapter keeps its previous list while dataList is empty.
                    adapter.set(dataList);
                }

                callback.onResult(list);

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /***
     * 重新加载晒单
     */
    public void refreshDiaries(String topicId) {
        // Reuses the lastAddTime cursor that collects and attentions also use.
        dataList.clear();
        lastAddTime = 0;
        loadDiaries(topicId, false);
    }

    public void loadDiaries(String topicId, final boolean delete) {
        // Requests 10 diaries of the topic after the current cursor.
        DiaryRepository.getInstance().requestTopicDiaries(topicId, 10, lastAddTime, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<MyCollectDataItem> list = (List<MyCollectDataItem>) obj;
                if (list != null && list.size() > 0) {

                    for (MyCollectDataItem item : list) {
                        // Type 2 marks topic diaries, read back by getDiaryItems.
                        ListItem listItem = new ListItem(2, item);
                        dataList.add(listItem);
                    }

                    lastAddTime = list.get(list.size() - 1).addTime;

                    adapter.set(dataList);
                    // Re-applies the current hasMore to the adapter's edit mode without changing
                    // it.
                    updateHasMore(hasMore);
                } else {
                    // With delete false, as refreshDiaries passes even after deleteFromTopic, an
                    // empty page broadcasts the empty action; the adapter is not updated on this
                    // branch.
                    if (!delete) {
                        LocalBroadcasts.sendAction("Actionmine_collect_diary_empty");
                    }
                }

                callback.onResult(list);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }


    /**
     * 刷新日记分页列表
     */
    public void refreshDiaryPage() {
        dataList.clear();
        // Guessed diary pages are numbered from 0, unlike product pages.
        page = 0;
        loadDiaryPage();
    }

    /**
     * 加载日记分页列表
     */
    public void loadDiaryPage() {
        DiaryRepository.getInstance().requestGuessDiaries(page, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                List<MyCollectDataItem> list = (List<MyCollectDataItem>) obj;
                if (list != null && list.size() > 0) {

                    for (MyCollectDataItem item : list) {
                        // Type 3 marks guessed diaries.
                        ListItem listItem = new ListItem(3, item);
                        dataList.add(listItem);
                    }

                    page++;

                }

                // Updated even for an empty page.
                adapter.set(dataList);

                callback.onResult(list);

            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }


    /**
     * 刷新话题
     */
    public void refreshTopics() {
        // No cursor is reset because topics come in one request without paging.
        dataList.clear();
        loadTopics(50);
    }


    public void loadTopics(int count) {
        DiaryRepository.getInstance().requestAttentionTopics(50, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {

                List<AttentionTopicItem> list = (List<AttentionTopicItem>) obj;
                if (list != null && list.size() > 0) {

                    for (AttentionTopicItem item : list) {
                        // Type 4 is also used for recommended topics; isRecom tells the two apart.
                        ListItem listItem = new ListItem(4, item);
                        dataList.add(listItem);
                    }
                }

                adapter.set(dataList);

                callback.onResult(list);

            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }


    /**
     * 加载推荐的话题。
     */
    public void loadRecommendedTopics() {
        // Asks for 4 topics and appends them after the current entries without clearing dataList.
        DiaryRepository.getInstance().requestAttentionTopics(4, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {

                List<AttentionTopicItem> list = (List<AttentionTopicItem>) obj;
                if (list != null && list.size() > 0) {

                    for (AttentionTopicItem item : list) {
                        item.isRecom = true;// 标记为推荐话题
                        ListItem listItem = new ListItem(4, item);
                        dataList.add(listItem);
                    }
                }

                adapter.set(dataList);

                // Reports null instead of the list.
                callback.onResult(null);

            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }


    public void refreshAttentions() {
        dataList.clear();
        // Resets the shared cursor so loading starts from the first page.
        lastAddTime = 0;

        loadAttentions(false);
    }

    /**
     * 加载话题
     */
    public void loadAttentions(final boolean deleted) {
        // Page size 10 with lastAddTime as cursor.
        AttentionApi.getInstance().loadTopicAttentions(10, lastAddTime, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {

                List<AttentionTopicItem> list = (List<AttentionTopicItem>) obj;
                if (list != null && list.size() > 0) {

                    for (AttentionTopicItem item : list) {
                        // Type 5 marks followed topics.
                        ListItem listItem = new ListItem(5, item);
                        dataList.add(listItem);
                    }

                    lastAddTime = list.get(list.size() - 1).addTime;

                    adapter.set(dataList);

                    // A page shorter than 10 appends the recommend entry and recommended topics,
                    // and onResult gets null now and null again when loadRecommendedTopics
                    // finishes; with 7 items the list becomes 7 topics, the entry, then up to 4
                    // recommended.
                    if (list.size() < 10) {// 补齐页面
                        appendRecommendEntry();
                        callback.onResult(null);
                        return;

                    }
                } else {
                    // With deleted false, as refreshAttentions passes, an empty page broadcasts
                    // the empty action; with true it appends the recommend entry instead.
                    if (!deleted) {
                        LocalBroadcasts.sendAction("Actionmine_attention_topic_empty");
                    } else {
                        appendRecommendEntry();
                    }
                }

                callback.onResult(list);

            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 添加推荐的话题入口
     */
    private void appendRecommendEntry() {
        // Adds a type -1000000 item holding an empty AttentionTopicItem; the adapter shows it only
        // once loadRecommendedTopics calls adapter.set.
        dataList.add(new ListItem(-1000000, new AttentionTopicItem()));
        loadRecommendedTopics();
    }


    /**
     * 获取收藏的物品
     *
     * @return 收藏的物品
     */
    public List<MyCollectDataItem> getCollectProducts() {
        // Scans dataList for type 6 entries, skipping null data, and returns a new list that is
        // empty if none match.
        List<MyCollectDataItem> items = new ArrayList<>();
        List<ListItem> list = dataList;
        if (list != null) {
            for (ListItem item : list) {
                if (item.getType() == 6) {
                    MyCollectDataItem dataItem = (MyCollectDataItem) item.getData();
                    if (dataItem != null) {
                        items.add(dataItem);
                    }
                }
            }
        }

        return items;
    }


    /**
     * 获取收藏的日记
     *
     * @return 收藏的日记
     */
    public List<MyCollectDataItem> getDiaryItems() {
        // Same scan as getCollectProducts but for type 2 topic diaries.
        List<MyCollectDataItem> items = new ArrayList<>();
        List<ListItem> list = dataList;
        if (list != null) {
            for (ListItem item : list) {
                if (item.getType() == 2) {
                    MyCollectDataItem dataItem = (MyCollectDataItem) item.getData();
                    if (dataItem != null) {
                        items.add(dataItem);
                    }
                }
            }
        }
        return items;
    }
}
