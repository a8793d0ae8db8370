/*
 * Drives the collected-items screen for two kinds of data: products (dataType 1) and diaries
 * (dataType 2). Each response from CollectManager is staged in a temporary list, then merged into
 * the shown list and handed to CollectAdapter, while the OperationListener is told which view to
 * show. A refresh loads a first page of 10 from cursor 0; load-more pages use the addTime of the
 * last shown item as the cursor and drop replies that predate the latest refresh. It also deletes
 * collected items in bulk or singly, reloading afterwards, and turns selected items into
 * TopicSimpleItem entries posted through TopicManager. setmCollectAdapter and setListener must be
 * called before any load, since the load paths and callbacks use both without null checks.
 */
package com.mimevio.shop.reconstract.mine.collect.controller;

import android.app.Activity;
import android.content.Context;

import com.mimevio.shop.reconstract.mine.collect.adapter.CollectAdapter;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedDataListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.listener.OperationListener;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : “收藏”操作器，直接调用manger请求，并做响应的一些视图逻辑处理
 */
public class CollectController {

    private OperationListener listener;
    public int dataType; //1收藏商品 2收藏日记
    public boolean isShowingCB = false; //CheckBox是否展示
    /**
     * The list currently shown; its last item supplies the load-more cursor, so it must stay in
     * display order.
     */
    private List<MyCollectDataItem> mCollectedDataSource = new ArrayList<>();
    /**
     * Staging buffer for the latest response; notifyDataChange copies it into
     * mCollectedDataSource, either replacing it (refresh) or appending to it (load more).
     */
    private List<MyCollectDataItem> mTmpCollectedDataSource = new ArrayList<>();
    // Bumped on each refresh so that load-more responses requested before it are ignored.
    private int mRequestSeq;
    /**
     * Items picked by the user, replaced wholesale by saveSelectedItem and read by
     * getTopicSimpleItems.
     */
    public List<MyCollectDataItem> selectedItems = new ArrayList<>();
    /**
     * Reused output list of getTopicSimpleItems, rebuilt on each call.
     */
    private List<TopicSimpleItem> mTopicSelectedItems = new ArrayList<>();
    public Context mContext;
    /**
     * May be null for refresh, which checks it, but the load-more callbacks use it without a
     * check, so loading more needs a non-null dispenser.
     */
    LoadViewDispenser loadViewDispenser;

    public CollectManager mCollectManager;
    public TopicManager topicManager;
    public CollectAdapter mCollectAdapter;
    DialogFactory dialogFactory;

    /**
     * 初始化
     */
    public CollectController(Context context, LoadViewDispenser loadViewDispenser){
        mContext = context;
        this.loadViewDispenser = loadViewDispenser;
        mCollectManager = CollectManager.getInstance();
        topicManager = TopicManager.getInstance();
        dialogFactory = new DialogFactory(mContext);
    }

    public void setmCollectAdapter(CollectAdapter mCollectAdapter) {
        this.mCollectAdapter = mCollectAdapter;
    }

    /**
     * 刷新数据列表
     * @param dType 1 商品 |  2 日记
     */
    public void refreshCollectionDatas(int dType) {

        // Both lists are emptied and the adapter is given the empty list before the request, so
        // stale rows vanish at once; the sequence bump makes in-flight load-more replies discard
        // themselves.
        mCollectedDataSource.clear();
        mTmpCollectedDataSource.clear();
        mRequestSeq++;
        notifyDataChange(false);
        if(loadViewDispenser != null) {
            loadViewDispenser.getLoadMoreEvents().resetLoadMore();
        }
        // dataType is set before the request so that showEmptyView(dataType) in the callbacks and
        // later loadMoreCollection calls use the new kind; values other than 1 or 2 leave the list
        // empty and send nothing.
        dataType = dType;
        switch (dataType) {
            case 1 :
                requestCollectedProducts();
                break;
            case 2:
                requestCollectedDiaries();
                break;
            default:
                break;
        }
    }

    //刷新“收藏日记”
    private void requestCollectedDiaries(){
        // First page: 10 items from cursor 0, appended to the staging list that the refresh
        // already cleared.
        mCollectManager.requestCollectedDiaries(10, 0, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                listener.showContentView();
                List<MyCollectDataItem> notesList = ((CollectedDataListEntity)object).list;
                if(notesList != null && notesList.size()>0 ) {
                    mTmpCollectedDataSource.addAll(notesList);
                    notifyDataChange(false);
                    // Re-applies the current checkbox mode to the adapter, so a refresh during
                    // selection keeps checkboxes on the new rows.
                    showSelectingView(isShowingCB);
                    listener.updateTotalCounts(((CollectedDataListEntity)object).totalCount);
                } else {
                    listener.showEmptyView(dataType);
                    listener.updateTotalCounts(0);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                GlobalUtil.shortToast(ymtapiStatus.Msg);
                // On failure the shown list is reset to empty and any loading dialog is dismissed;
                // the error view is not shown.
                clearData();
            }
        });
    }

    //刷新“收藏商品”的数据源
    private void requestCollectedProducts() {

        // Same flow as the diary request, using the product endpoint.
        mCollectManager.requestCollectedProducts(10, 0, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                listener.showContentView();
                List<MyCollectDataItem> productsList = ((CollectedDataListEntity) object).list;
                if(productsList != null && productsList.size()>0 ) {
                    mTmpCollectedDataSource.addAll(productsList);
                    notifyDataChange(false);
                    showSelectingView(isShowingCB);
                    listener.updateTotalCounts( ((CollectedDataListEntity) object).totalCount);
                } else {
                    // As in the diary branch, an empty list shows the empty view and sets the
                    // total count to 0.
                    listener.showEmptyView(dataType);
                    listener.updateTotalCounts(0);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                GlobalUtil.shortToast(ymtapiStatus.Msg);
                clearData();
            }
        });
    }

    //加载更多
    public void loadMoreCollection() {
        // Any other dataType value does nothing.
        switch (dataType) {
            case 1 :
                loadMoreProductsForCollection();
                break;
            case 2:
                loadMoreNotesForCollection();
                break;
        }
    }

    //加载更多"商品"
    private void loadMoreProductsForCollection() {
        // The cursor for the next page is the addTime of the last item already shown, so pages are
        // keyed by time rather than by offset; with no item loaded there is no cursor to page from.
        if (mCollectedDataSource.isEmpty()) {
            return;
        }
        long addTime = mCollectedDataSource.get(mCollectedDataSource.size() - 1).addTime;
        // The staging list is cleared first so notifyDataChange(true) appends only this page.
        // Example: with 20 items shown, the 20th item's addTime is sent and up to 10 more are
        // appended, giving 30.
        mTmpCollectedDataSource.clear();
        // Captured so that a refresh started while this request is in flight (which bumps
        // mRequestSeq) makes the success reply be ignored; failure replies are not filtered this
        // way.
        final int requestSeq = mRequestSeq;
        mCollectManager.requestCollectedProducts(10, addTime, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                List<MyCollectDataItem> tempNotes = ((CollectedDataListEntity) object).list;
                if(tempNotes != null && tempNotes.size() > 0) {
                    // New rows get the select flag set directly, because showSelectingView is not
                    // called on load more.
                    if(isShowingCB) {
                        for (int i = 0; i < tempNotes.size(); i++) {
                            tempNotes.get(i).IsShowingSelect = true;
                        }
                    }
                    mTmpCollectedDataSource.addAll(tempNotes);
                    notifyDataChange(true);
                } else { //一个数据都没得为空
                    loadViewDispenser.getLoadMoreEvents().shouldLoadMore(false);
                }
                // A null or empty page turns further load-more off; a non-empty page keeps it on.
                loadViewDispenser.getLoadMoreEvents().shouldLoadMore((tempNotes != null) && (tempNotes.size() > 0));
            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                // Reports the failure to the load-more widget and asks the listener for the error
                // view; the rows already shown are kept.
                loadViewDispenser.getLoadMoreEvents().loadMoreError(ymtapiStatus.Status, ymtapiStatus.Msg);
                listener.showErrorView();
            }
        });
    }

    //加载更多"日记"
    private void loadMoreNotesForCollection(){
        // Same cursor paging as for products; with nothing shown there is no cursor, so nothing is
        // requested.
        if (mCollectedDataSource.isEmpty()) {
            return;
        }
        mTmpCollectedDataSource.clear();
        long addTime = mCollectedDataSource.get(mCollectedDataSource.size() - 1).addTime;
        final int requestSeq = mRequestSeq;
        mCollectManager.requestCollectedDiaries(10, addTime, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                List<MyCollectDataItem> tempNotes = ((CollectedDataListEntity)object).list;
                if(tempNotes != null && tempNotes.size()>0){
                    if(isShowingCB) {
                        for (int i = 0; i < tempNotes.size(); i++) {
                            tempNotes.get(i).IsShowingSelect = true;
                        }
                    }
                    mTmpCollectedDataSource.addAll(tempNotes);
                    notifyDataChange(true);
                }
                loadViewDispenser.getLoadMoreEvents().shouldLoadMore((tempNotes != null) && (tempNotes.size()>0));

            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                loadViewDispenser.getLoadMoreEvents().loadMoreError(ymtapiStatus.Status, ymtapiStatus.Msg);
                listener.showErrorView();
            }
        });
    }

    /**
     * Used after failed refreshes and diary deletions: dismisses any loading dialog and pushes an
     * empty list to the adapter through notifyDataChange(false).
     */
    private void clearData(){
        dialogFactory.dismissLoadingDialog();
        listener.showContentView();
        mTmpCollectedDataSource.clear();
        notifyDataChange(false);
    }

    //刷新数据
    private void notifyDataChange(boolean isLoadMore){
        // Load more appends the staged page to mCollectedDataSource and, as a separate batch, to
        // the adapter.
        if(isLoadMore){   //上拉加载更多
            mCollectedDataSource.addAll(mTmpCollectedDataSource);
            mCollectAdapter.addMoreAdapterDataItemList(mTmpCollectedDataSource);
        }else { //下拉刷新
            // Refresh replaces the contents of mCollectedDataSource with the staged items and
            // passes that list object itself to the adapter.
            mCollectedDataSource.clear();
            mCollectedDataSource.addAll(mTmpCollectedDataSource);
            mCollectAdapter.setmAdapterDataItemList(mCollectedDataSource);
        }
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void showSelectingView(boolean isSelecting) {
        // Stored so that later refreshes re-apply the mode and load-more pages flag their new
        // rows.
        this.isShowingCB = isSelecting;
        mCollectAdapter.showSelectingView(isSelecting);
    }

    /**
     * 删除选中项
     */
    public void deleteSelectedItems( final List<MyCollectDataItem> items) {

        // A null or empty selection only shows a toast; nothing is sent.
        if(items == null || items.size() == 0) {
            GlobalUtil.shortToast("哈尼，您还没选择呢~");
        } else {
            List<String> ids = new ArrayList<>();
            for( int i = 0; i< items.size(); i++) {
                ids.add(items.get(i).id);
            }
            // Only dataType 1 and 2 send a request; for any other value the id list is built and
            // nothing more happens.
            if(dataType == 2) {
                mCollectManager.removeDiaryFromCollectedList(ids, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        GlobalUtil.shortToast("已删除");
                        //删除日记成功后清空选择状态
                        clearData();
                        // items is the caller's list, captured by the callback; clearing it and
                        // passing it to selectListener reports an empty selection.
                        items.clear();
                        mCollectAdapter.clearSelectedItems();
                        listener.selectListener(items);
                        // The shown list was just emptied by clearData; the refresh then reloads
                        // the first page of the current kind.
                        refreshCollectionDatas(dataType); //删除成功后重新刷新列表
                        listener.notifyRefreshData();
                    }

                    @Override
                    public void onFailed(YMTAPIStatus ymtapiStatus) {
                        super.onFailed(ymtapiStatus);
                        GlobalUtil.shortToast(ymtapiStatus.Msg);
                    }
                });
            }
            if(dataType == 1) {
                mCollectManager.removeProductFromCollectedList(ids, new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        GlobalUtil.shortToast("已删除");
                        //删除商品成功后清空选择状态
                        refreshCollectionDatas(dataType);
                        items.clear();
                        listener.selectListener(items);
                        mCollectAdapter.clearSelectedItems();

                        clearData();
                        listener.notifyRefreshData();
                    }

                    @Override
                    public void onFailed(YMTAPIStatus ymtapiStatus) {
                        super.onFailed(ymtapiStatus);
                        GlobalUtil.shortToast(ymtapiStatus.Msg);
                    }
                });
            }
        }
    }

    public void addSelectedItemsToTopic(final List<TopicSimpleItem> items, String topicId, final YMTApiCallback callback){
        // Null or empty items do nothing: there is no toast and the callback is not called.
        if(items == null || items.size() == 0) {
        } else {
            List<String> topicIds = new ArrayList<>();
            // The single topic id is wrapped in a list, as postAddItemsToTopic expects.
            topicIds.add(topicId);
            topicManager.postAddItemsToTopic(topicIds, items, new YMTApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    GlobalUtil.shortToast("已添加");
                    ((Activity) mContext).finish();
                    callback.onSuccess(object);
                }

                @Override
                public void onFailed(YMTAPIStatus ymtapiStatus) {
                    // Failures only show a toast; the caller's callback is not told.
                    super.onFailed(ymtapiStatus);
                    GlobalUtil.shortToast(ymtapiStatus.Msg);
                }
            });
        }
    }

    public void addToTopic() {
        // Only rebuilds mTopicSelectedItems from selectedItems and warns when none are selected;
        // no request is sent here.
        getTopicSimpleItems();
        if(mTopicSelectedItems == null || mTopicSelectedItems.size() <= 0) {
            GlobalUtil.shortToast("哈尼，您还没选择呢~");
        }
    }

    /**
     * 选择专题项
     */
    public void saveSelectedItem(List<MyCollectDataItem> items){
        // Copies the elements into the controller's own list, so later changes to the caller's
        // list are not seen; items must not be null.
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    public void removeSingleProduct(String productId, final YMTApiCallback callback){

        // The loading dialog is dismissed in both callbacks; the refresh after success uses the
        // current dataType, which is not necessarily products.
        dialogFactory.showLaodingDialog("删除中...");
        listener.showContentView();
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        mCollectManager.removeProductFromCollectedList(ids, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                listener.showContentView();
                dialogFactory.dismissLoadingDialog();
                GlobalUtil.shortToast("已删除");
                refreshCollectionDatas(dataType);
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                dialogFactory.dismissLoadingDialog();
                GlobalUtil.shortToast(ymtapiStatus.Msg);
                callback.onFailed(ymtapiStatus);
            }
        });
    }

    public void removeSingleDiary(String diaryId, final YMTApiCallback callback){
        listener.showContentView();
        // Same flow as removeSingleProduct, using the diary endpoint.
        dialogFactory.showLaodingDialog("删除中...");
        List<String> ids = new ArrayList<>();
        ids.add(diaryId);
        mCollectManager.removeDiaryFromCollectedList(ids, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                dialogFactory.dismissLoadingDialog();
                listener.showContentView();
                GlobalUtil.shortToast("已删除");
                refreshCollectionDatas(dataType);
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(YMTAPIStatus ymtapiStatus) {
                super.onFailed(ymtapiStatus);
                dialogFactory.dismissLoadingDialog();
                GlobalUtil.shortToast(ymtapiStatus.Msg);
                callback.onFailed(ymtapiStatus);
            }
        });
    }

    public void setListener(OperationListener listener){
        this.listener = listener;
    }

    public List<TopicSimpleItem> getTopicSimpleItems(){
        // Each call rebuilds the shared list, copying only id and type, and returns that list
        // itself, so a result held by a caller changes on the next call.
        mTopicSelectedItems.clear();
        for (MyCollectDataItem mSelectedItem : selectedItems) {
            TopicSimpleItem item = new TopicSimpleItem();
            item.id = mSelectedItem.id;
            item.type = mSelectedItem.type;
            mTopicSelectedItems.add(item);
        }
        return mTopicSelectedItems;
    }

}
