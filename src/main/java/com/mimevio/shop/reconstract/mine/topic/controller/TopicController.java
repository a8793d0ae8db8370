/*
 * Drives a topic's item list screen: it loads the topic's items page by page through the shared
 * TopicManager, wraps each item as a ListItem for the TopicItemsAdapter, and forwards topic
 * lookups, item removal, item-to-topic updates and attention status queries to their managers.
 * Paging state lives in lastAddTime, which each non-empty page moves to its last item's addTime
 * and which refresh and resetAndLoad set back to 0 before reloading. The adapter must be set, by
 * constructor or setAdapter, before loading, editing or refreshing, and loadItems reports to the
 * callback given at construction.
 */
package com.mimevio.shop.reconstract.mine.topic.controller;

import android.content.Context;

import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.attention.model.GuestAttentionBasicItem;
import com.mimevio.shop.reconstract.mine.attention.views.GuestAttentionHeaderView;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.topic.adapter.TopicItemsAdapter;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicListDialogFragment;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicController {

    Context context;
    /**
     * Paging cursor: 0 means no page has been loaded yet, so the next request omits lastaddtime;
     * otherwise it holds the addTime of the last item received.
     */
    private long lastAddTime;
    TopicListDialogFragment dialogFragment;

    TopicItemsAdapter adapter;

    /**
     * Every item fetched by loadItems, appended page after page; refresh and resetAndLoad leave
     * this list as it is.
     */
    public List<MyCollectDataItem> collectItems = new ArrayList<>();
    /**
     * Items as shown by the adapter; bindItems and the reset methods rebuild or clear it and then
     * hand the whole list to adapter.set.
     */
    public List<ListItem> adapterItems = new ArrayList<>();

    TopicManager topicManager;
    DialogFactory dialogFactory;
    /**
     * Receives loadItems results; only the two constructors that take a callback set it, and
     * methods with their own callback parameter use that one instead.
     */
    private BaseCallback callback;
    SelectableTopicCallback itemActionListener;

    /**
     * Only the context-based helpers are created here; adapter and callback stay null until set.
     */
    public TopicController(Context context) {
        this.context = context;
        initialize();
    }

    public TopicController(Context context, BaseCallback callback) {
        this(context);
        this.callback = callback;
    }

    public TopicController(Context context, TopicItemsAdapter adapter, BaseCallback callback) {
        this(context);
        this.adapter = adapter;
        this.callback = callback;
    }

    private void initialize() {
        dialogFactory = new DialogFactory(context);
        topicManager = TopicManager.getInstance();
    }

    /**
     * Loads one topic's info and passes the result or error to the given callback after the base
     * handling.
     */
    public void queryTopic(String id, final BaseCallback callback) {
        topicManager.loadTopic(id, new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        });
    }

    /**
     * Needs a non-null adapter.
     */
    public void setEditable(boolean editable) {
        adapter.setEditMode(editable);
    }


    /**
     * The adapter receives whatever listener is set at this moment, so call setItemActionListener
     * first; a listener set later reaches only the next adapter passed here.
     */
    public void setAdapter(TopicItemsAdapter adapter) {
        this.adapter = adapter;
        adapter.setPresenter(itemActionListener);
    }

    public void setDialogFragment(TopicListDialogFragment dialog) {
        this.dialogFragment = dialog;
    }

    public void setItemActionListener(SelectableTopicCallback itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    /**
     * Fetches the page after lastAddTime; loadMore false rebuilds the shown list, true appends to
     * it. A non-empty page is stored, bound and moves the cursor; an empty or null first page also
     * triggers onNoResult, while an empty later page does nothing extra. onResult gets the raw
     * list, possibly null, on every success, and a failure shows its message as a toast.
     */
    public void loadItems(String id, final boolean loadMore) {
        topicManager.loadTopicItems(id, lastAddTime, new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                super.onSuccess(result);
                List<MyCollectDataItem> list = (List<MyCollectDataItem>) result;
                if (list != null && list.size() > 0) {
                    collectItems.addAll(list);
                    bindItems(list, loadMore);
                    // Example: a page whose items have addTime 900, 850 and 800 leaves lastAddTime
                    // at 800, which the next call sends as lastaddtime.
                    lastAddTime = list.get(list.size() - 1).addTime;
                } else if (!loadMore) {
                    callback.onNoResult();
                }
                callback.onResult(list);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                AndroidUtils.showAppToast(result.msg);
                callback.onFailed(result);
            }
        });
    }

    /**
     * Maps item.type 1 to view type 1 and any other value to 0, so type 3 becomes 0. For a first
     * page the list is cleared before mapping; for a later page the new entries follow the
     * existing ones.
     */
    private void bindItems(List<MyCollectDataItem> items, boolean loadMore) {
        if (!loadMore) {
            adapterItems.clear();
            for (MyCollectDataItem item : items) {
                int type = item.type == 1 ? 1 : 0;
                adapterItems.add(new ListItem(type, item));
            }
            adapter.set(adapterItems);
        } else {
            for (MyCollectDataItem item : items) {
                int type = item.type == 1 ? 1 : 0;
                adapterItems.add(new ListItem(type, item));
            }
            adapter.set(adapterItems);
        }
    }



    /**
     * The argument order differs from TopicManager.updateTopicItems, which takes the ids first;
     * the call below swaps them.
     */
    public void updateTopicItems(List<TopicSimpleItem> items, List<String> ids, final BaseCallback callback) {
        topicManager.updateTopicItems(ids, items, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        });
    }

    /**
     * Removes the given items from topic id. A null or empty list returns at once without calling
     * the callback or showing anything; otherwise a loading message stays up until either outcome
     * dismisses it, and a failure also shows its message as a toast.
     */
    public void submitItems(String id, final List<TopicSimpleItem> items, final BaseCallback callback) {
        if (items == null || items.size() == 0) {
            return;
        }
        dialogFactory.showMessage("提交中..");

        topicManager.removeTopicItems(id, items, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dialogFactory.dismissLoading();
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(result.msg);
                callback.onFailed(result);
            }
        });
    }


    /**
     * Starts over from the first page: clears the shown list, drops the adapter's cached item
     * heights, resets the cursor and loads. The cursor must be 0 before loadItems, or the request
     * would carry the old lastaddtime and skip the first page.
     */
    public void refresh(String topicid) {
        adapterItems.clear();
        adapter.resetItemHeights();
        adapter.set(adapterItems);
        lastAddTime = 0;
        loadItems(topicid, false);
    }

    /**
     * Same as refresh but keeps the adapter's item heights.
     */
    public void resetAndLoad(String id) {
        adapterItems.clear();
        adapter.set(adapterItems);
        lastAddTime = 0;
        loadItems(id, false);
    }


    /**
     * Loads the topic's attention status, casts it to GuestAttentionBasicItem and binds it into
     * headerView before the callback sees it.
     */
    public void followTopic(String topicId, final GuestAttentionHeaderView headerView, final BaseCallback callback) {

        AttentionApi.getInstance().loadTopicAttentionStatus(topicId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                headerView.bindItem((GuestAttentionBasicItem) result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        });

    }


}
