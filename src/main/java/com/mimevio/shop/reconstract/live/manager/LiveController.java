/*
 * Builds the row list of the live-stream home page as shared singleton state. refreshAdapterData
 * fetches banners and then sub banners on a full refresh, and also fetches the country list. The
 * chosen country leads to its stream ids and then to pages of at most ten streams, which are
 * turned into rows. Every step writes into mLivingAdapterDataSource and hands it to the
 * LiveMainAdapter, so setLiveMainAdapter must be called first. isRefreshing blocks overlapping
 * requests, and requestGeneration drops replies for a country that was switched away from.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.live.adapter.LiveMainAdapter;
import com.mimevio.shop.reconstract.live.model.ActivityIdsDataItem;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.mimevio.shop.reconstract.live.model.LiveBannerDataItem;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.live.model.SubBannerDataItem;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveController {

    private static LiveController mLivingController = null;
    public static boolean showOnlyFollower = false; /** 是否只显示关注人的直播*/
    private LiveMainAdapter liveMainAdapter = null;
    private YMTApiCallback refreshCallBack;
    private boolean isRefreshing = false; /** 总的刷新标志位，防止连续调用刷新*/
    private int requestGeneration = 0; /** 切换国家时递增，用于丢弃旧分类的请求结果*/
    /**
     * The ordered row list given to the adapter. Banner rows are inserted at the front, and the
     * filter, stream, empty-state, loading and end rows are appended.
     */
    private List<YMTAdapterDataItem> mLivingAdapterDataSource = new ArrayList<>();
    /**
     * Rows for every stream loaded so far in the current country, across all pages. After each
     * page they are removed from the main list and re-added whole, so no stream row appears twice.
     */
    private List<YMTAdapterDataItem> mTmpLiveAdapterDataSource = new ArrayList<>();
    /**
     * Raw stream data of every loaded page, cleared on each refresh.
     */
    private List<LiveDataItem> mOriginLiveDatas = new ArrayList<>();
    private List<CountryFilterDataItem> mCountryFilterDataItems = new ArrayList<>();
    public List<ActivityIdsDataItem.Activities> mCurrentLivingIds = new ArrayList<>(); /** 当前分类直播Ids*/
    /**
     * Grows by each page taken from mCurrentLivingIds, so its size is the start index of the next
     * page.
     */
    public List<ActivityIdsDataItem.Activities> mHasLoadedLiveIds = new ArrayList<>(); /** 当前分类已加载直播ids*/
    public int currentCountryId = 0; /** 当前的国家id（默认是0，取第一个*/
    public boolean isLoadCompleted = false; /** 当前分类是否全部加载结束*/

    /**
     * Kept between refreshes. A non-empty sub-banner list is what lets a refresh within the time
     * window reuse the banner rows.
     */
    List<LiveBannerDataItem> bannerDataItems = new ArrayList<>();
    List<SubBannerDataItem> subBannerDataItems = new ArrayList<>();


    /**
     * Created on first use; all callers then share the same lists and flags.
     */
    public static LiveController getInstance() {
        if (mLivingController == null) {
            mLivingController = new LiveController();
        }
        return mLivingController;
    }

    public List<CountryFilterDataItem> getmCountryFilterDataItems() {
        return mCountryFilterDataItems;
    }

    public int getCurrentCountryId() {
        return currentCountryId;
    }

    public void setLiveMainAdapter(LiveMainAdapter adapter) {
        liveMainAdapter = adapter;
    }

    public void refreshAdapterData(YMTApiCallback callback) {
        refreshAdapterData(callback,showOnlyFollower);
    }
    /**
     * Does nothing while a refresh or page load is running. The short path keeps the banner rows
     * and strips only the filter, stream and empty-state rows; the full path clears every row and
     * refetches banners. Both paths then reset the id and row bookkeeping and fetch the country
     * list.
     */
    public void refreshAdapterData(YMTApiCallback callback,boolean onlyFollower) {
        if(!isRefreshing){ // 防止重复调用
            showOnlyFollower = onlyFollower;
            isRefreshing = true;
            isLoadCompleted = false;
            refreshCallBack = callback;
            // The first call always takes the full path, because subBannerDataItems starts empty.
            // Example: a time difference of 250000 divided by 1000 gives 250, which is at most
            // 300, so with sub banners present the banners are reused.
            if((YMTTimeUtil.getExactlyCurrentTime() - lastRefreshTime)/1000 <= 300 && subBannerDataItems.size() != 0){
                liveMainAdapter.isRefreshData = false;
                mLivingAdapterDataSource.removeAll(mTmpLiveAdapterDataSource);
                mLivingAdapterDataSource.remove(countryFiltereAdapterDataItem);
                mLivingAdapterDataSource.remove(followerEmptyAdapterDataItem);
            }else {
                mLivingAdapterDataSource.clear();
                if(liveMainAdapter != null){
                    liveMainAdapter.isRefreshData = true;
                }
                lastRefreshTime = YMTTimeUtil.getExactlyCurrentTime();
                requestLiveBanner();
            }
            mCurrentLivingIds.clear();
            mHasLoadedLiveIds.clear();
            mTmpLiveAdapterDataSource.clear();
            mOriginLiveDatas.clear();
            requestCountryGroupList();
        }
    }
    /** 切换国家分类*/
    public void changeCountryArea(CountryFilterDataItem countryFilterDataItem) {
        if(countryFilterDataItem != null) {
            currentCountryId = countryFilterDataItem.CountryId;
            // Raising the generation makes id and page replies still in flight for the old country
            // return early. Clearing isRefreshing lets the refresh below pass its guard. A null
            // item changes nothing.
            requestGeneration++;
            isRefreshing = false;
            refreshAdapterData(refreshCallBack,showOnlyFollower);
        }
    }
    /** 请求下一页分类直播*/
    public void loadMoreLivings() {
        // Skipped when all ids are loaded or another request is running; each call asks for the
        // next page of at most ten ids.
        if(!isLoadCompleted && !isRefreshing) {
            requestActivitiesByIds();
        }
    }
    private LiveManager mLivingManager = new LiveManager();
    /**
     * The banner row is inserted at index 0 so it stays above rows already added. The sub-banner
     * request follows on both success and failure; after a failure the banner list is empty.
     */
    public void requestLiveBanner() {


        mLivingManager.requestBannerDatas(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                bannerDataItems = (List)data;
                YMTAdapterDataItem dataItem = new YMTAdapterDataItem(0,bannerDataItems);
                mLivingAdapterDataSource.add(0,dataItem);
                liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                requestSubBanner();
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                bannerDataItems = new ArrayList<>();
                requestSubBanner();
            }
        });
    }
    public void requestSubBanner() {
        mLivingManager.requestSubBannerDatas(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<SubBannerDataItem> tmpsubBannerDataItems = (List)data;

                subBannerDataItems.clear();
                if(tmpsubBannerDataItems != null && tmpsubBannerDataItems.size() > 0){
                    subBannerDataItems.addAll(tmpsubBannerDataItems);

                    // The sub-banner row goes at index 1, below the banner row, when banners
                    // exist, and otherwise at the top.
                    int i = 0;
                    if(bannerDataItems != null && bannerDataItems.size() > 0){
                        i = 1;
                    }
                    mLivingAdapterDataSource.add(i,new YMTAdapterDataItem(8,subBannerDataItems));
                    liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                }
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // Emptying the list here makes the next refresh take the full path.
                subBannerDataItems.clear();
            }
        });
    }

    /**
     * 请求可用国家列表
     */
    public void requestCountryGroupList() {

        // Empty strings are sent unless the current country is found in the cached list from the
        // previous reply.
        String filterType = "";
        String countryId = "";
        if(getCurrentCountryData() != null){
            filterType = String.valueOf(getCurrentCountryData().FilterType);
            countryId = String.valueOf(getCurrentCountryData().CountryId);
        }

        mLivingManager.requestCountryGroupList(filterType,countryId,showOnlyFollower, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<CountryFilterDataItem> countryFilterDatas = (List<CountryFilterDataItem>)data;
                // The list is refilled in place rather than reassigned, because
                // countryFiltereAdapterDataItem was constructed with this same list object.
                mCountryFilterDataItems.clear();
                mCountryFilterDataItems.addAll(countryFilterDatas);
                int i = 0;

                // The filter row is appended after the existing rows. On the short refresh path it
                // was removed beforehand, so it is not added twice.
                mLivingAdapterDataSource.add(countryFiltereAdapterDataItem);
                liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                boolean hasMatched = false;
                // 自动选中上次选中的，如果没有的话选中第一个
                for (i = 0; i < countryFilterDatas.size(); i++) {
                    CountryFilterDataItem countryFilterDataItem = countryFilterDatas.get(i);
                    // The previously chosen country is kept if the server still offers it;
                    // otherwise the first entry is used, and an empty list ends the refresh.
                    if (countryFilterDataItem.CountryId == currentCountryId) {
                        hasMatched = true;
                        requestActivityIds(countryFilterDatas.get(i));
                        break;
                    }
                }
                // Example: with currentCountryId 0 and a reply holding countries 5 and 7, nothing
                // matches, so country 5 is requested.
                if (!hasMatched && countryFilterDatas.size() > 0) {
                    requestActivityIds(countryFilterDatas.get(0));
                } else if (!hasMatched) {
                    isLoadCompleted = true;
                    isRefreshing = false;
                    refreshCallBack.onSuccess(null);
                }
                // The broadcast goes out after every successful reply, including an empty one.
                LocalBroadcasts.sendAction("living_country_filter_datachanged");
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // Clearing isRefreshing here keeps the next refresh from being blocked.
                isRefreshing = false;
                refreshCallBack.onFailed(status);
            }
        });
    }
    /**
     * Linear search of the cached list; returns null when the list is empty or has no entry for
     * currentCountryId.
     */
    private CountryFilterDataItem getCurrentCountryData(){
        if(mCountryFilterDataItems.size() > 0){
            for (int i = 0; i < mCountryFilterDataItems.size(); i++) {
                CountryFilterDataItem item = mCountryFilterDataItems.get(i);
                if(item.CountryId == currentCountryId){
                    return item;
                }
            }
        }else{
            return null;
        }
        return null;
    }

    /**
     * 请求直播ids
     */
    public void requestActivityIds(CountryFilterDataItem countryFilterDataItem) {
        // currentCountryId is overwritten with the chosen entry, so a fallback to the first
        // country becomes the current one for later refreshes and for getCurrentCountryData.
        isRefreshing = true;
        currentCountryId = countryFilterDataItem.CountryId;
        // The generation is captured now and compared in both callbacks.
        final int generation = requestGeneration;
        mLivingManager.requestLivingActivityIds(currentCountryId,showOnlyFollower,countryFilterDataItem.FilterType, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (generation != requestGeneration) return;
                ActivityIdsDataItem idDataItem = ((ActivityIdsDataItem)data);

                // All ids for the country are stored first, but only the first page is fetched;
                // later pages come from loadMoreLivings.
                if(idDataItem.Activities.size() >0){
                    mCurrentLivingIds.addAll(idDataItem.Activities);
                    requestActivitiesByIds();
                }else{
                    // In follower mode the empty-state row is added without checking whether it is
                    // already present; in the other mode it is added only when absent.
                    if(showOnlyFollower){
                        mLivingAdapterDataSource.add(followerEmptyAdapterDataItem);
                        liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                    }else if(!mLivingAdapterDataSource.contains(followerEmptyAdapterDataItem)){
                        mLivingAdapterDataSource.add(followerEmptyAdapterDataItem);
                        liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                    }
                    isLoadCompleted = true;
                    isRefreshing = false;
                    refreshCallBack.onSuccess(null);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                if (generation != requestGeneration) return;
                isRefreshing = false;
                super.onFailed(status);
                refreshCallBack.onFailed(status);
            }
        });
    }

    /**
     * 根据直播ids集合，加载直播信息
     *
     */
    public void requestActivitiesByIds() {
        isRefreshing = true;
        // The page is a subList view of mCurrentLivingIds, not a separate list.
        final List<ActivityIdsDataItem.Activities> loadingIds = getShouldLoadActivities();
        final int generation = requestGeneration;
        // The loading row appears only for later pages, since mHasLoadedLiveIds is empty before
        // the first page arrives.
        if(mHasLoadedLiveIds != null && mHasLoadedLiveIds.size() > 0) {
            mLivingAdapterDataSource.add(loadingCellAdapterDataItem);
        }
        liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);

        mLivingManager.requestActivitiesByIds(loadingIds, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The loading row is removed before the generation check, so a reply for an old
                // country still takes it off the list.
                mLivingAdapterDataSource.remove(loadingCellAdapterDataItem);
                if (generation != requestGeneration) return;
                List<LiveDataItem> livingDataItems = (List) data;
                // Ids are marked as loaded only on success, so a failed page is requested again by
                // the next loadMoreLivings call.
                mHasLoadedLiveIds.addAll(loadingIds);
                mOriginLiveDatas.addAll(livingDataItems);
                parseAllLivingDatas(livingDataItems);

                isRefreshing = false;
                refreshCallBack.onSuccess(null);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {

                mLivingAdapterDataSource.remove(loadingCellAdapterDataItem);
                if (generation != requestGeneration) return;
                isRefreshing = false;
                refreshCallBack.onFailed(status);
            }
        });
    }

    /**
     * Rows build up across pages. Each page's live streams and then its replays are appended to
     * mTmpLiveAdapterDataSource, so a second page's live rows follow the first page's replay rows.
     * The replay header is added only once.
     */
    private void parseAllLivingDatas(List<LiveDataItem> livingDataItems) {

        if (livingDataItems.size() > 0 ) {

            mLivingAdapterDataSource.removeAll(mTmpLiveAdapterDataSource); // 先移除已添加的直播数据再整体重新添加，避免重复添加

            livingDataItemList.clear();
            replayDataItemList.clear();


            for (int i = 0; i < livingDataItems.size(); i++) {
                LiveDataItem item = livingDataItems.get(i);
                // Null entries are skipped and never become rows.
                if (item != null)
                    if (item.IsReplay) {
                        replayDataItemList.add(item);
                    } else {
                        livingDataItemList.add(item);
                    }
            }
            Iterator<LiveDataItem> iterator = livingDataItemList.iterator();

            while (iterator.hasNext()) {
                LiveDataItem dataItem = iterator.next();

                YMTAdapterDataItem tmpDataItem = new YMTAdapterDataItem(1, dataItem);
                mTmpLiveAdapterDataSource.add(tmpDataItem);
            }

            if (replayDataItemList.size() > 0) {
                if(!mTmpLiveAdapterDataSource.contains(rePlayLiveAdapterDataItem)) {
                    mTmpLiveAdapterDataSource.add(rePlayLiveAdapterDataItem);
                }

                iterator = replayDataItemList.iterator();
                while (iterator.hasNext()) {
                    LiveDataItem dataItem = iterator.next();

                    YMTAdapterDataItem tmpDataItem = new YMTAdapterDataItem(1, dataItem);
                    mTmpLiveAdapterDataSource.add(tmpDataItem);
                }
            }

            // no more data
            if (mCurrentLivingIds != null && mHasLoadedLiveIds.size() >= mCurrentLivingIds.size()) {
                // Example: with 25 ids, pages of 10, 10 and 5 bring the loaded count to 25, equal
                // to the total. The end row is therefore added after the third page, and loading
                // is marked complete.
                mTmpLiveAdapterDataSource.add(liveDividerAdapterDataItem);
                isLoadCompleted = true;
            }
            mLivingAdapterDataSource.addAll(mTmpLiveAdapterDataSource);

            liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);

            // Positions are numbered from 1 across all accumulated stream rows, in list order.
            resetLiveDataItemPosition();

        } else {

            // An empty page shows the empty state only when no stream row was built earlier; an
            // empty later page leaves the rows as they are.
            if (mTmpLiveAdapterDataSource.size() == 0) { // 没有一个有效数据 提示空态的东东
                mLivingAdapterDataSource.remove(loadingCellAdapterDataItem);
                if(showOnlyFollower){
                    mLivingAdapterDataSource.add(followerEmptyAdapterDataItem);
                    liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                }else if(!mLivingAdapterDataSource.contains(followerEmptyAdapterDataItem)){
                    mLivingAdapterDataSource.add(followerEmptyAdapterDataItem);
                    liveMainAdapter.setmAdapterDataItemList(mLivingAdapterDataSource);
                }
                isLoadCompleted = true;
                isRefreshing = false;
                refreshCallBack.onSuccess(null);
            }
        }
    }
    private void resetLiveDataItemPosition() {
        for (int i = 0; i < mTmpLiveAdapterDataSource.size(); i++) {
            mTmpLiveAdapterDataSource.get(i).position = i+1;
        }
    }
    /** 下一页需要加载的直播id集合，每页最多10个*/
    public List<ActivityIdsDataItem.Activities> getShouldLoadActivities() {
        // Example: with 23 ids and 20 loaded, the result is a view of positions 20 to 22, which is
        // three ids. With all 23 loaded, a new empty list is returned.
        int startPos = mHasLoadedLiveIds.size();
        int nextPageStartPos = Math.max(0, startPos);

        return mCurrentLivingIds.size() > nextPageStartPos ?
                mCurrentLivingIds.subList(nextPageStartPos, Math.min(mCurrentLivingIds.size(), nextPageStartPos + 10)) :
                    new ArrayList<ActivityIdsDataItem.Activities>();
    }

    public List<ActivityIdsDataItem.Activities> getmCurrentLivingIds() {
        return mCurrentLivingIds;
    }

    // 上一次刷新时间
    public long lastRefreshTime = 0;

    // ====================直播用数据封装==========================
    // 国家筛选
    YMTAdapterDataItem countryFiltereAdapterDataItem = new YMTAdapterDataItem(2,mCountryFilterDataItems);
    // 回播提示
    YMTAdapterDataItem rePlayLiveAdapterDataItem = new YMTAdapterDataItem(3, "哈尼，有回播哟~");
    // 关注tab未找到直播
    YMTAdapterDataItem followerEmptyAdapterDataItem = new YMTAdapterDataItem(9, null);
    // 刷了底
    YMTAdapterDataItem liveDividerAdapterDataItem = new YMTAdapterDataItem(4, "刷完了");
    // 加载更多
    YMTAdapterDataItem loadingCellAdapterDataItem = new YMTAdapterDataItem(7, "拼命加载中。。。");

    /**
     * Scratch lists for one page, split into live and replay streams and cleared at the start of
     * each non-empty page.
     */
    private List<LiveDataItem> livingDataItemList = new ArrayList<>();
    private List<LiveDataItem> replayDataItemList = new ArrayList<>();

}
