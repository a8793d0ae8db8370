/*
 * Turns each kind of home-page response into a flat, ordered list of YMTAdapterDataItem rows, each
 * tagged with an integer view type, and adds them through the base engine's insertData. parseData
 * is the entry point: it picks a handler by the runtime class of the response, and handlers
 * surround their content with optional title rows (type 13) and divider rows (type 14). Some
 * sections record their row's index with updateDataSequence, so that a later call can replace that
 * row in place with updateData, or so getBannerPosition can report it. Guess-you-like pages are
 * split into two-column rows, and pageIndex, recommendCount and combinedEntity carry state from
 * one page to the next; resetRecommendIndex restarts the page count.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.adapter.HomeBossAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossHotPointDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossNoteDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLabelEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOldLiveBDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.a.HomeDiaryData_A;
import com.mimevio.shop.reconstract.nhome.model.a.HomeLiveData_A;
import com.mimevio.shop.reconstract.nhome.model.a.HomeTopicDataItem;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造首页数据，使其达到view的展示标准
 */
public class HomeDataEngine extends BaseDataEngine<HomeBossAdapter> {

    /**
     * Number of the guess-you-like page being handled. It starts at 1, rises by one after each
     * guess-like response and returns to 1 through resetRecommendIndex. It is compared with the
     * page total to mark the final row as POSITION_END.
     */
    private int pageIndex = 1;

    /**
     * Number of guess-like products inserted since the last first-load page. Later pages add it to
     * each product's posInView so the numbering continues, e.g. 4 products on page 1 make page 2
     * start at 4.
     */
    private int recommendCount;

    /**
     * Extra view-type 9 entry built from a page that carries labels: it holds those labels and the
     * page's last product. Because it is a field, a page without labels leaves the previous value
     * in place.
     */
    private HomeGuessLikeDataItem combinedEntity;

    public HomeDataEngine(HomeBossAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns whether the chosen handler added or replaced rows. The topic branch and both
     * old-live branches discard their handler's result and leave this false. The diary branch
     * returns its handler's result directly. Unmatched types add nothing and return false.
     */
    @Override
    public boolean parseData(Object dataItem, final boolean isFirstLoad) {
        boolean dataSizeChanged = false;

        // 1.banner
        if (dataItem instanceof HomeBannerDataItem) {

            HomeBannerDataItem bannerDataItem = (HomeBannerDataItem)dataItem;
            dataSizeChanged = parseBannerData(bannerDataItem);
        }
        // 2.活动
        else if (dataItem instanceof HomeActivityDataItem) {
            HomeActivityDataItem activityDataItem = (HomeActivityDataItem)dataItem;
            dataSizeChanged = parseActivityData(activityDataItem);

        }
        // 3.运营位
        else if (dataItem instanceof HomeOperationDataItem) {
            HomeOperationDataItem operationDataItem = (HomeOperationDataItem)dataItem;
            dataSizeChanged = parseOperationData(operationDataItem);

        }

        // 4.抢购
        else if (dataItem instanceof HomeBossPanicBuyDataItem) {
            HomeBossPanicBuyDataItem panicBuyDataItem = (HomeBossPanicBuyDataItem)dataItem;
            dataSizeChanged = parseBossPanicData(panicBuyDataItem, isFirstLoad);
        }
        // 5.笔记
        else if (dataItem instanceof HomeBossNoteDataItem) {
            HomeBossNoteDataItem noteDataItem = (HomeBossNoteDataItem)dataItem;
            dataSizeChanged = parseBossNoteData(noteDataItem, isFirstLoad);
        }
        // 6.热点
        else if (dataItem instanceof HomeBossHotPointDataItem) {
            HomeBossHotPointDataItem hotPointDataItem = (HomeBossHotPointDataItem)dataItem;
            dataSizeChanged = parseBossHotPointData(hotPointDataItem);
        }
        // 8.猜你喜欢
        else if (dataItem instanceof HomeGuessLikeDataItem) {
            // 加载更多之前，移除末尾的分割线
            final YMTAdapterDataItem adapterDataItem = getCurrentLastOneDataItem();
            // Before another guess-like page is appended, a divider (view type 14) left at the end
            // of the list is dropped, so the new rows follow the earlier ones directly.
            if (adapterDataItem != null && adapterDataItem.getViewType() == 14) {
                deleteData(getDataListSize() - 1);
            }

            HomeGuessLikeDataItem guessLikeDataItem = (HomeGuessLikeDataItem)dataItem;
            dataSizeChanged = parseRecommendData(guessLikeDataItem, isFirstLoad);
            // Advanced only after parsing, so parseRecommendData sees the number of the page it is
            // handling.
            pageIndex++;
        }
        // 10.首页活动
        else if (dataItem instanceof HomeTopicDataItem) {

            HomeTopicDataItem topicDataItem = (HomeTopicDataItem)dataItem;
            parseBossTopicData(topicDataItem);

        }
        // 11. 剁手精选
        else if (dataItem instanceof HomeDiaryDataItem) {
            HomeDiaryDataItem diaryData = (HomeDiaryDataItem)dataItem;
            return parseWendyNoteNew(diaryData);
        }
        // 8.直播1
        else if (dataItem instanceof HomeLiveData_A) {
            HomeLiveData_A liveData = (HomeLiveData_A)dataItem;
            parseOldLiveAData(liveData);

        }
        // 8.直播2
        else if (dataItem instanceof HomeOldLiveBDataItem) {
            HomeOldLiveBDataItem liveData = (HomeOldLiveBDataItem)dataItem;
            parseOldLiveBData(liveData);
        }
        return dataSizeChanged;
    }

    public int getBannerPosition() {
        // Index recorded for view type 0 by parseBannerData; it is meaningful only after a banner
        // row has been added.
        return getDataSequence(0);
    }

    // =============================================== 数据处理=================================//
    public void resetRecommendIndex() {
        // Only the page number is reset here; recommendCount is zeroed by parseRecommendData when
        // it receives a first-load page.
        pageIndex = 1;
    }

    /**
     * Wraps each element of dataList in its own row of viewType, with a divider of dividerType
     * between neighbours but none after the last. For example, three items give item, divider,
     * item, divider, item. A null or empty list adds nothing.
     */
    private void compose(List dataList, int viewType, boolean needDivider, int dividerType) {

        if (dataList != null && !dataList.isEmpty()) {

            for (int i = 0; i < dataList.size(); i++) {

                YMTAdapterDataItem adapterData = new YMTAdapterDataItem(viewType, dataList.get(i));
                insertData(adapterData);

                if (needDivider && i != dataList.size() - 1) {
                    addDividerView(dividerType);
                }
            }
        }
    }

    private boolean parseBannerData(HomeBannerDataItem bannerDataItem) {
        boolean result = false;
        if (bannerDataItem != null && bannerDataItem.banner != null && !bannerDataItem.banner.isEmpty()) {
            // Sets view type 0's refresh state on the adapter before the row is added; every
            // section does the same with its own view type.
            adapter.updateItemViewRefreshDataState(0, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(0,
                    bannerDataItem.banner);
            insertData(dataItem);

            // Taken right after the insert, getDataListSize() - 1 is the last index of the list;
            // it is stored as the banner's position for getBannerPosition.
            updateDataSequence(0, getDataListSize() - 1);

            result = true;
        }
        return result;
    }

    private boolean parseActivityData(HomeActivityDataItem activityDataItem) {
        boolean result = false;
        // The row is added only when both pic and spic are present, not merely the activity
        // object.
        if (activityDataItem != null && activityDataItem.activity != null && activityDataItem.activity.pic != null
                && activityDataItem.activity.spic != null) {
            adapter.updateItemViewRefreshDataState(1, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(1,
                    activityDataItem.activity);
            insertData(dataItem);

            updateDataSequence(1, getDataListSize() - 1);
            result = true;
        }
        return result;
    }

    private boolean parseOperationData(HomeOperationDataItem operationDataItem) {
        boolean result = false;
        if (operationDataItem != null && operationDataItem.operation != null && operationDataItem.operation.list != null
                && !operationDataItem.operation.list.isEmpty()) {

            adapter.updateItemViewRefreshDataState(2, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(2,
                    operationDataItem.operation);
            insertData(dataItem);

            // The operation row gets a trailing type 0 divider but no recorded position, so it
            // cannot be replaced later.
            addDividerView(0);
            result = true;
        }
        return result;
    }

    /***
     * 热购
     * 
     * @param panicBuyDataItem
     */
    private boolean parseBossPanicData(HomeBossPanicBuyDataItem panicBuyDataItem, boolean isFirstLoad) {
        boolean result = false;
        if (panicBuyDataItem != null && panicBuyDataItem.panic != null && !panicBuyDataItem.panic.isEmpty()) {
            adapter.updateItemViewRefreshDataState(3, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(3,
                    panicBuyDataItem.panic);
            // The row's isRfreshData flag copies isFirstLoad.
            dataItem.isRfreshData = isFirstLoad;

            // With isFirstLoad false, the current size is read before the insert, which is the
            // index the new row will take; it is recorded for view type 3. With true, the row at
            // that recorded index is replaced instead, so a call with false must have run earlier
            // to record it.
            if (!isFirstLoad) {

                updateDataSequence(3, getDataListSize());
                insertData(dataItem);

                addDividerView(0);
            }
            else {
                final int position = getDataSequence(3);
                updateData(position, dataItem);

            }
            result = true;
        }
        return result;
    }

    /***
     * 笔记
     * 
     * @param noteDataItem
     */
    private boolean parseBossNoteData(HomeBossNoteDataItem noteDataItem, boolean isRefresh) {
        boolean result = false;
        if (noteDataItem != null && noteDataItem.diary != null && noteDataItem.diary.list != null
                && !noteDataItem.diary.list.isEmpty()) {
            adapter.updateItemViewRefreshDataState(4, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(4,
                    noteDataItem.diary);

            // Same append-or-replace scheme as the panic-buy section, keyed on view type 4;
            // isRefresh receives parseData's isFirstLoad.
            if (!isRefresh) {
                updateDataSequence(4, getDataListSize());
                insertData(dataItem);
                addDividerView(0);
            }
            else {
                final int position = getDataSequence(4);
                updateData(position, dataItem);
            }
            result = true;
        }
        return result;
    }

    /***
     * 老直播A
     * 
     * @param liveData
     */
    public boolean parseLiveAData(HomeLiveDataItem liveData) {
        // Lays out a type 10 header row holding the whole live block, then rows of two (type 15)
        // for entries from index 2 onward, a 'more' row (type 17) with the block's name, and a
        // divider. Its position is recorded under view type 10.
        boolean result = false;
        if (liveData != null && liveData.live != null && liveData.live.lives != null && !liveData.live.lives.isEmpty()) {

            adapter.updateItemViewRefreshDataState(10, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(10,
                    liveData.live);
            insertData(dataItem);
            updateDataSequence(10, getDataListSize() - 1);

            // 判断是否需要进行二次合并压缩
            if (liveData.live.lives.size() >= 2) {
                adapter.updateItemViewRefreshDataState(15, true);
                // With exactly two entries, subList(2, 2) is empty and no sub rows are added. With
                // five entries, entries 2 to 4 become two rows.
                parseLiveASubData(liveData.live.lives.subList(2, liveData.live.lives.size()));
            }

            // 插入更多（进入直播tab）view
            addLiveGotoView(liveData.live.name);
            // 插入分割线
            addDividerView(0);

            result = true;
        }
        return result;
    }

    /***
     * 老直播B
     * 
     * @param liveData
     */
    public boolean parseLiveBData(HomeLiveDataItem liveData) {
        boolean result = false;
        if (liveData != null && liveData.live != null && liveData.live.lives != null && !liveData.live.lives.isEmpty()) {

            adapter.updateItemViewRefreshDataState(5, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(5,
                    liveData.live);
            insertData(dataItem);
            updateDataSequence(5, getDataListSize() - 1);

            // Same layout as parseLiveAData, using view types 5 and 16 in place of 10 and 15.
            if (liveData.live.lives.size() >= 2) {
                adapter.updateItemViewRefreshDataState(16, true);
                parseLiveBSubData(liveData.live.lives.subList(2, liveData.live.lives.size()));
            }

            // 插入更多（进入直播tab）view
            addLiveGotoView(liveData.live.name);
            // 插入分割线
            addDividerView(0);

            result = true;
        }
        return result;
    }

    /**
     * Splits the list into rows of rowCount (2) entries as type 15 rows. posInView adds 2 because
     * the list starts at the parent's index 2, so three entries get 2, 3 and 4. subList returns
     * views of the caller's list, so posInView is set on the original entities. Returns false for
     * a null or empty list.
     */
    private boolean parseLiveASubData(List<HomeLiveDataItem.HomeSingleLiveEntity> liveEntityList) {
        final int rowCount = 2;
        boolean result = false;
        if (liveEntityList != null && !liveEntityList.isEmpty()) {

            // 分行
            for (int i = 0; i < liveEntityList.size(); i += rowCount) {
                List<HomeLiveDataItem.HomeSingleLiveEntity> tempData = liveEntityList.subList(i, Math.min(i + rowCount, liveEntityList
                        .size()));
                // 设置故事的位置信息，在view中显示
                for (int j = 0; j < tempData.size(); j++) {
                    tempData.get(j).posInView = i + j + 2;
                }
                // 封装
                YMTAdapterDataItem dataItem = new YMTAdapterDataItem(15, tempData);
                insertData(dataItem);

                result = true;
            }
        }
        return result;
    }

    /***
     * 老直播B的子项分行
     * 
     * @param liveEntityList
     */
    private boolean parseLiveBSubData(List<HomeLiveDataItem.HomeSingleLiveEntity> liveEntityList) {
        // Same row splitting and numbering as parseLiveASubData, but the rows are tagged as view
        // type 16.
        final int rowCount = 2;
        boolean result = false;
        if (liveEntityList != null && !liveEntityList.isEmpty()) {

            // 分行
            for (int i = 0; i < liveEntityList.size(); i += rowCount) {
                List<HomeLiveDataItem.HomeSingleLiveEntity> tempData = liveEntityList.subList(i, Math.min(i + rowCount, liveEntityList
                        .size()));
                // 设置故事的位置信息，在view中显示
                for (int j = 0; j < tempData.size(); j++) {
                    tempData.get(j).posInView = i + j + 2;
                }
                // 封装
                YMTAdapterDataItem dataItem = new YMTAdapterDataItem(16, tempData);
                insertData(dataItem);

                result = true;
            }
        }

        return result;
    }

    /***
     * 插入更多（进入直播tab）view
     */
    private void addLiveGotoView(String name) {
        // Row of view type 17 that carries only the live block's name.
        final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(17, name);
        insertData(dataItem);
    }

    /***
     * 老直播2
     * 
     * @param liveData
     */
    private void parseOldLiveAData(HomeLiveData_A liveData) {
        // The whole live object becomes one type 18 row followed by a divider; its contents are
        // not checked for emptiness.
        if (liveData != null && liveData.live != null) {
            adapter.updateItemViewRefreshDataState(18, true);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(18,
                    liveData.live);
            insertData(dataItem);

            addDividerView(0);
        }
    }

    /***
     * 老直播机构直播
     * 
     * @param liveDataItem
     */
    private boolean parseOldLiveBData(HomeOldLiveBDataItem liveDataItem) {

        boolean result = false;

        if (liveDataItem != null && liveDataItem.live != null && !liveDataItem.live.isEmpty()) {

            // Walks the entries two at a time. posInView is each entity's absolute index, and each
            // pair becomes one type 19 row whose posInList marks its place in the group.
            for (int i = 0; i < liveDataItem.live.size(); i += 2) {
                List<HomeOldLiveBDataItem.HomeBossLiveEntity> liveEntities = new ArrayList<>();

                if (i < liveDataItem.live.size()) {
                    HomeOldLiveBDataItem.HomeBossLiveEntity liveEntity = liveDataItem.live.get(i);
                    liveEntity.posInView = i;
                    liveEntities.add(liveEntity);
                }

                if (i + 1 < liveDataItem.live.size()) {
                    HomeOldLiveBDataItem.HomeBossLiveEntity liveEntity = liveDataItem.live.get(i + 1);
                    liveEntity.posInView = i + 1;
                    liveEntities.add(liveEntity);
                }

                if (liveEntities.size() > 0) {

                    final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(19,
                            liveEntities);
                    // Cases in order: a single row (two or fewer entries) is ONLY, the row holding
                    // the last entry is END, otherwise the first row is START and the rest are
                    // MID. Five entries give START (0,1), MID (2,3), END (4); four give START,
                    // END.
                    if (i == 0 && liveDataItem.live.size() <= 2) {
                        dataItem.posInList = YMTAdapterDataItem.POSITION_ONLY;
                    }
                    else if (i == liveDataItem.live.size() - 1 || i + 1 == liveDataItem.live.size() - 1) {
                        dataItem.posInList = YMTAdapterDataItem.POSITION_END;
                    }
                    else if (i == 0) {
                        dataItem.posInList = YMTAdapterDataItem.POSITION_START;
                    }
                    else {
                        dataItem.posInList = YMTAdapterDataItem.POSITION_MID;
                    }

                    insertData(dataItem);
                }

            }

            // One divider closes the whole group; no dividers are placed between its rows.
            addDividerView(0);
            result = true;
        }

        return result;
    }

    /**
     * 全球必买清单
     * 
     * @param selectedTopicDataItem
     */
    public boolean parseBossTopicData(HomeTopicDataItem selectedTopicDataItem) {
        // Adds a title row with the topic's nextupdatetime, then one type 6 row per item separated
        // by type 1 dividers, then a closing type 0 divider. Item numbering is left to
        // setDataPosInViewFromList.
        boolean result = false;
        if (selectedTopicDataItem != null && selectedTopicDataItem.topic != null
                && selectedTopicDataItem.topic.items != null && !selectedTopicDataItem.topic.items.isEmpty()) {
            HomeTopicDataItem.HomeTopic topic = selectedTopicDataItem.topic;

            addTitleView("全球必买清单", R.drawable.icon_home_topic, selectedTopicDataItem.topic.nextupdatetime, false);

            setDataPosInViewFromList(topic.items);
            compose(topic.items, 6, true, 1);
            addDividerView(0);

            result = true;
        }
        return result;
    }

    /**
     * 精品活动
     * 
     * @param productData
     */
    public boolean parseWendyTopic(HomeTopicDataItem productData) {
        // Same layout as parseBossTopicData, with a different title and view type 11 for the
        // items.
        boolean result = false;
        if (productData != null && productData.topic != null && productData.topic.items != null
                && !productData.topic.items.isEmpty()) {
            HomeTopicDataItem.HomeTopic topic = productData.topic;

            addTitleView("主题精选", R.drawable.icon_home_topic, productData.topic.nextupdatetime, false);

            setDataPosInViewFromList(topic.items);
            compose(topic.items, 11, true, 1);
            addDividerView(0);
            result = true;
        }
        return result;
    }

    /**
     * 热点品牌
     * 
     * @param hotPointDataItem
     */
    private boolean parseBossHotPointData(HomeBossHotPointDataItem hotPointDataItem) {
        boolean result = false;
        if (hotPointDataItem != null && hotPointDataItem.hot != null && !hotPointDataItem.hot.isEmpty()) {
            adapter.updateItemViewRefreshDataState(7, true);

            // ==================修改定位
            for (int i = 0; i < hotPointDataItem.hot.size(); i++) {
                // posInView is each hot entry's index. The whole list goes into one type 7 row,
                // placed under a title with an update time of 0.
                hotPointDataItem.hot.get(i).posInView = i;
            }

            addTitleView("全球热点", R.drawable.icon_home_hot_point, 0, false);

            final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(7,
                    hotPointDataItem.hot);
            insertData(dataItem);

            addDividerView(0);

            result = true;
        }
        return result;
    }

    /**
     * 推荐产品单个视图展示
     * 
     * @param isFirst
     *            第一次加载
     */
    private boolean parseRecommendData(HomeGuessLikeDataItem dataItem, boolean isFirst) {
        // A null or empty page adds nothing and returns false; every other path returns true.
        if (dataItem == null || dataItem.list == null || dataItem.list.isEmpty()) {
            return false;
        }

        // 猜你喜欢
        if (isFirst) {
            // Only the first page gets the title, with the transparent flag on, and restarts
            // recommendCount.
            addTitleView("猜你喜欢", R.drawable.icon_home_guess_like, 0, true);

            recommendCount = 0;
        }

        List<HomeGuessLikeDataItem.RecommendProductEntity> recommendDatas = dataItem.list;
        List<HomeGuessLabelEntity> labelEntities = dataItem.label;
        // recommendDatas is the same list object as dataItem.list, so removing from either shrinks
        // both. When the page has labels, its last product, numbered by its index within the page,
        // moves out into combinedEntity.
        if (recommendDatas != null && recommendDatas.size() > 0 && labelEntities != null && labelEntities.size() > 0) {

            combinedEntity = new HomeGuessLikeDataItem();
            combinedEntity.label = dataItem.label;
            combinedEntity.updatetime = dataItem.updatetime;

            combinedEntity.nextupdatetime = dataItem.nextupdatetime;
            combinedEntity.list = new ArrayList<>();
            recommendDatas.get(recommendDatas.size() - 1).posInView = recommendDatas.size() - 1;

            combinedEntity.list.add(recommendDatas.get(recommendDatas.size() - 1));
            // remove(int) removes by index, here the current last element.
            dataItem.list.remove((recommendDatas.size() - 1));

        }

        // 如果是第一次刷新，并且个数又是奇数，则删除一个
        if (isFirst && combinedEntity != null && dataItem.list.size() > 0 && dataItem.list.size() % 2 != 0
                && pageIndex >= 1) {
            // On the first page, if an odd number of products remains, the last is dropped so
            // every row of two is full. For example, with 6 products, one moves to combinedEntity,
            // 5 remain, and one more is dropped, leaving 4.
            dataItem.list.remove(recommendDatas.size() - 1);
        }

        // 数据不为空，则按正常逻辑处理
        if (recommendDatas.size() > 0) {

            parseRecommendProductData(dataItem, isFirst);
        }
        // 数据为空，并且有合并数据
        else if (combinedEntity != null) {

            YMTAdapterDataItem combinedAdapterData = new YMTAdapterDataItem(9,
                    combinedEntity);
            if (pageIndex == dataItem.pages) {
                combinedAdapterData.posInList = YMTAdapterDataItem.POSITION_END;
            }

            List<YMTAdapterDataItem> dataItems = new ArrayList<>();
            dataItems.add(combinedAdapterData);

            insertData(dataItems);
        }

        return true;
    }

    /**
     * 推荐产品两栏视图展示
     * 
     * @param dataItem
     * @param isFirst
     *            第一次加载
     */
    private boolean parseRecommendProductData(HomeGuessLikeDataItem dataItem, boolean isFirst) {
        // Groups products into rows of two (view type 8), each carrying a fresh
        // HomeGuessLikeDataItem with the page's update times and that pair. On the first page, the
        // combined row (type 9) goes right after the first row. All rows are gathered and inserted
        // in one call.
        List<YMTAdapterDataItem> mHomeRecommendProductAdapterData = new ArrayList<>();
        int columnCount = 2;
        List<HomeGuessLikeDataItem.RecommendProductEntity> recommendDatas = dataItem.list;
        if (recommendDatas != null && recommendDatas.size() > 0) {
            for (int i = 0; i < recommendDatas.size(); i += columnCount) {
                // 限制多种运营位，防止数组越界
                final List<HomeGuessLikeDataItem.RecommendProductEntity> tmpGuessLikeProductDatas = recommendDatas.subList(i,
                        Math.min(recommendDatas.size(), i + columnCount));

                // ==================修改定位
                for (int j = 0; j < tmpGuessLikeProductDatas.size(); j++) {
                    if (!isFirst) {
                        // Later pages add recommendCount so numbering runs across pages, while the
                        // first page starts from 0. For example, after 4 products, page 2's first
                        // pair gets 4 and 5.
                        tmpGuessLikeProductDatas.get(j).posInView = i + j + recommendCount;
                    }
                    else {

                        tmpGuessLikeProductDatas.get(j).posInView = i + j;
                    }
                }

                final HomeGuessLikeDataItem tmpGuessLikeData = new HomeGuessLikeDataItem();
                tmpGuessLikeData.nextupdatetime = dataItem.nextupdatetime;
                tmpGuessLikeData.updatetime = dataItem.updatetime;
                tmpGuessLikeData.list = new ArrayList<>();
                tmpGuessLikeData.list.addAll(tmpGuessLikeProductDatas);

                YMTAdapterDataItem recommendAdapterData = new YMTAdapterDataItem(
                        8, tmpGuessLikeData);
                // The page's last row is marked END only once pageIndex has reached the page
                // total.
                if (i + columnCount >= recommendDatas.size() && pageIndex >= dataItem.pages) {
                    recommendAdapterData.posInList = YMTAdapterDataItem.POSITION_END;
                }
                mHomeRecommendProductAdapterData.add(recommendAdapterData);

                if (isFirst && i == 0 && combinedEntity != null) {
                    YMTAdapterDataItem combinedAdapterData = new YMTAdapterDataItem(
                            9, combinedEntity);
                    mHomeRecommendProductAdapterData.add(combinedAdapterData);
                }

                // A final row with a single product ends the loop here.
                if (i == recommendDatas.size() - 1) {
                    break;
                }
            }

            // Counted after the numbering, so the next page continues where this one ended.
            recommendCount += recommendDatas.size();
            insertData(mHomeRecommendProductAdapterData);
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * 手记
     * 
     * @param diaryData
     */
    private boolean parseWendyNote(HomeDiaryData_A diaryData) {
        boolean result = false;
        // diaryData must not be null. Items are numbered by index, each gets its own type 12 row
        // with no dividers between them, and one divider follows.
        if (diaryData.diary != null && diaryData.diary.items != null && !diaryData.diary.items.isEmpty()) {
            addTitleView("剁手精选", R.drawable.icon_home_wendy_diary, diaryData.diary.nextupdatetime, false);

            for (int i = 0; i < diaryData.diary.items.size(); i++) {
                diaryData.diary.items.get(i).posInView = i;
            }

            compose(diaryData.diary.items, 12, false, 0);
            addDividerView(0);

            result = true;
        }
        return result;
    }

    private boolean parseWendyNoteNew(HomeDiaryDataItem dataItem) {
        boolean result = false;
        // Unlike parseWendyNote, entries are paired into type 12 rows of two by
        // composeWendyNoteData. dataItem must not be null, which holds when called from parseData
        // because only matched instances reach it.
        if (dataItem.diary != null && dataItem.diary.items != null && !dataItem.diary.items.isEmpty()) {
            addTitleView("剁手精选", R.drawable.icon_home_wendy_diary, dataItem.diary.nextupdatetime, false);

            composeWendyNoteData(dataItem.diary.items);
            addDividerView(0);

            result = true;
        }
        return result;
    }

    private void addTitleView(String titleName, int titleIcon, long nextUpdateTime, boolean isTransparent) {
        // Title row of view type 13. Sections without a refresh time pass 0 as nextUpdateTime.
        final HomeTitleDataItem titleDataItem = new HomeTitleDataItem(titleName, titleIcon, nextUpdateTime);
        titleDataItem.setTransparentMode(isTransparent);
        final YMTAdapterDataItem titleData = new YMTAdapterDataItem(13, titleDataItem);
        insertData(titleData);
    }

    private void addDividerView(int type) {

        // Divider rows are view type 14 with the divider style (0 or 1 in this class) as payload.
        // parseData looks for this type at the end of the list before adding a guess-like page.
        final YMTAdapterDataItem dataItem = new YMTAdapterDataItem(14, type);
        insertData(dataItem);
    }

    private void composeWendyNoteData(List<HomeDiaryDataItem.HomeDiaryEntity> diaryEntityList) {
        // Rows of two, each a subList view of the input, with posInView set to the absolute index.
        // All rows go in one insertData call. For example, five entries give rows (0,1), (2,3) and
        // (4).
        if (diaryEntityList != null && !diaryEntityList.isEmpty()) {
            List<YMTAdapterDataItem> dataItems = new ArrayList<>();
            int columnNum = 2;
            for (int i = 0; i < diaryEntityList.size(); i += columnNum) {
                List<HomeDiaryDataItem.HomeDiaryEntity> tempData = diaryEntityList.subList(i,
                        Math.min(diaryEntityList.size(), i + columnNum));

                // 给每一个视图设置下标信息
                for (int j = 0; j < tempData.size(); j++) {
                    tempData.get(j).posInView = i + j;
                }

                YMTAdapterDataItem dataItem = new YMTAdapterDataItem(12,
                        tempData);
                dataItems.add(dataItem);
            }

            insertData(dataItems);
        }
    }
}
