/*
 * RecyclerView adapter for a home feed whose items, from the inherited dataList, carry an int view
 * type from 0 to 17. onCreateViewHolder builds the matching custom view and onBindViewHolder sends
 * each position to a per-type bind method, which casts the item's data and hands it to that view
 * together with the page id. The banner, activity, operation, panic-buy and live types push new
 * data only when a per-type refresh flag is set, then clear it. The last bound banner, panic-buy
 * and live views are remembered so the host screen can start, stop or release their scrolling and
 * playback.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBargainDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.model.HomeUserPrivilegeDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeBannerView;
import com.mimevio.shop.reconstract.nhome.views.HomeBargainTitleView;
import com.mimevio.shop.reconstract.nhome.views.HomeBargainView;
import com.mimevio.shop.reconstract.nhome.views.HomeBossActivityView;
import com.mimevio.shop.reconstract.nhome.views.HomeBossPanicBuyView;
import com.mimevio.shop.reconstract.nhome.views.HomeDiarySingleView;
import com.mimevio.shop.reconstract.nhome.views.HomeDividerView;
import com.mimevio.shop.reconstract.nhome.views.HomeGoToView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductTagView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductView;
import com.mimevio.shop.reconstract.nhome.views.HomeJoinFunView;
import com.mimevio.shop.reconstract.nhome.views.HomeLiveASubView;
import com.mimevio.shop.reconstract.nhome.views.HomeLiveViewA;
import com.mimevio.shop.reconstract.nhome.views.HomeOperationView;
import com.mimevio.shop.reconstract.nhome.views.HomeOverseaView;
import com.mimevio.shop.reconstract.nhome.views.HomeTitleView;
import com.mimevio.shop.reconstract.nhome.views.HomeTopicView;
import com.mimevio.shop.reconstract.nhome.views.HomeUserPrivilegeView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class HomeBossAdapter extends YMTRecycleAdapter {

    /**
     * Last panic-buy view bound; null until a type 3 item is bound. getCurrentDisplayItemIndex and
     * the start and stop panic-buy methods act on whichever instance was bound most recently.
     */
    private HomeBossPanicBuyView panicBuyView = null;
    /**
     * Last live view bound (type 4); startLive, stopLive and releaseLive do nothing while it is
     * null.
     */
    private HomeLiveViewA liveView;
    /**
     * Last banner view bound (type 0); it is the target of startBanner and stopBanner.
     */
    private HomeBannerView bannerView;
    /**
     * Passed to every bound view except the divider, and into the click logging so events are
     * attributed to this page.
     */
    private String pageId;

    public HomeBossAdapter(Context context, String pageId) {
        super(context);
        this.pageId = pageId;
    }

    /**
     * The numbers here must match those in onBindViewHolder, because each bind method casts
     * holder.itemView to the class created for the same number; a mismatch throws
     * ClassCastException. Any type outside 0 to 17 gets a bare TextView that nothing fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YMTViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new YMTViewHolder(new HomeBannerView(context), true);
                break;

            case 1:
                holder = new YMTViewHolder(new HomeBossActivityView(context), true);
                break;

            case 2:
                holder = new YMTViewHolder(new HomeOperationView(context), true);
                break;
            case 3:
                holder = new YMTViewHolder(new HomeBossPanicBuyView(context), true);
                break;
            case 4:
                holder = new YMTViewHolder(new HomeLiveViewA(context), true);
                break;
            case 5:
                holder = new YMTViewHolder(new HomeLiveASubView(context), true);
                break;
            case 6:
                holder = new YMTViewHolder(new HomeBargainTitleView(context), true);
                break;
            case 7:
                holder = new YMTViewHolder(new HomeBargainView(context), true);
                break;
            case 8:
                holder = new YMTViewHolder(new HomeOverseaView(context), true);
                break;
            case 9:
                holder = new YMTViewHolder(new HomeTopicView(context), true);
                break;
            case 10:
                holder = new YMTViewHolder(new HomeJoinFunView(context), true);
                break;
            case 11:
                holder = new YMTViewHolder(new HomeDiarySingleView(context), true);
                break;
            case 12:
                holder = new YMTViewHolder(new HomeGuessProductView(context), true);
                break;
            case 13:
                holder = new YMTViewHolder(new HomeGuessProductTagView(context), true);
                break;
            case 14:
                holder = new YMTViewHolder(new HomeGoToView(context), true);
                break;
            case 15:
                holder = new YMTViewHolder(new HomeTitleView(context), true);
                break;
            case 16:
                holder = new YMTViewHolder(new HomeDividerView(context), true);
                break;
            case 17:
                holder = new YMTViewHolder(new HomeUserPrivilegeView(context), true);
                break;
            default:
                holder = new YMTViewHolder(new TextView(context), true);
                break;
        }
        return holder;
    }

    /**
     * Chooses the bind method by view type. The views they return are ignored here, and a type
     * with no case is left as created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindBannerView(position, holder);
                break;

            case 1:
                bindActivityView(position, holder);
                break;
            case 2:
                bindOperationView(position, holder);
                break;
            case 3:
                bindPanicBuyView(position, holder);
                break;
            case 4:
                bindLiveView(position, holder);
                break;
            case 5:
                bindLiveSubView(position, holder);
                break;
            case 6:
                bindBargainTitleView(position, holder);
                break;
            case 7:
                bindBargainView(position, holder);
                break;
            case 8:
                bindOverseaView(position, holder);
                break;
            case 9:
                bindTopicView(position, holder);
                break;
            case 10:
                bindJoinFunView(position, holder);
                break;
            case 11:
                bindDiaryView(position, holder);
                break;
            case 12:
                bindGuessProductView(position, holder);
                break;
            case 13:
                bindGuessProductTagView(position, holder);
                break;
            case 14:
                bindGoToView(position, holder);
                break;
            case 15:
                bindTitleView(position, holder);
                break;
            case 16:
                bindDividerView(position, holder);
                break;
            case 17:
                bindUserPrivilegeView(position, holder);
                break;
        }
    }

    /**
     * banner
     */
    private View bindBannerView(int position, RecyclerView.ViewHolder holder) {
        // Overwrites the remembered banner, so startBanner and stopBanner reach the holder bound
        // last.
        bannerView = ((HomeBannerView) holder.itemView);
        bannerView.setPageId(pageId);
        // New banners are pushed only while the type 0 refresh flag is set. The flag is then
        // cleared, so a rebind after scrolling keeps the banners already shown. The flag is looked
        // up by type number, not by position.
        if (getItemViewRefreshDataState(0)) {
            HomeBannerDataItem bannerDataItem = (HomeBannerDataItem) dataList.get(position).getData();
            bannerView.setBanners(bannerDataItem.banner, bannerDataItem.norandom, 0);
            updateItemViewRefreshDataState(0, false);
        }
        // Auto-scroll restarts on every bind, whether data was refreshed or not, so a recycled
        // banner scrolls again.
        bannerView.startAutoScroll();

        return bannerView;
    }

    /**
     * 活动氛围图
     */
    private View bindActivityView(int position, RecyclerView.ViewHolder holder) {
        HomeBossActivityView bossActivityView = (HomeBossActivityView) holder.itemView;
        bossActivityView.setPageId(pageId);
        // Same refresh-flag gate as the banner, keyed by type 1.
        if (getItemViewRefreshDataState(1)) {
            HomeActivityDataItem.HomeActivityEntity dataItem = (HomeActivityDataItem.HomeActivityEntity) dataList.get(position).getData();
            bossActivityView.bindData(dataItem);
            updateItemViewRefreshDataState(1, false);
        }
        return bossActivityView;
    }

    /**
     * 运营位
     */
    private View bindOperationView(int position, RecyclerView.ViewHolder holder) {
        HomeOperationView operationView = (HomeOperationView) holder.itemView;
        operationView.setPageId(pageId);
        // Same refresh-flag gate, keyed by type 2.
        if (getItemViewRefreshDataState(2)) {
            HomeOperationDataItem.HomeOperationEntity dataItem = (HomeOperationDataItem.HomeOperationEntity) dataList.get(position).getData();
            operationView.bindData(dataItem);
            updateItemViewRefreshDataState(2, false);
        }
        return operationView;
    }

    /**
     * boss抢拍
     */
    private View bindPanicBuyView(int position, RecyclerView.ViewHolder holder) {
        // Stored so getCurrentDisplayItemIndex and the panic-buy start and stop methods reach this
        // instance.
        panicBuyView = (HomeBossPanicBuyView) holder.itemView;
        panicBuyView.setPageId(pageId);
        ListItem listItem = dataList.get(position);

        // Unlike the other gated types, an expanded item is rebound on every call even after the
        // flag is cleared. Its expanded state is passed along so the view always gets the current
        // value.
        if (getItemViewRefreshDataState(3) || (listItem != null && listItem.expanded)) {
            panicBuyView.setPanicBuyData((List) listItem.getData(), listItem.expanded);
            updateItemViewRefreshDataState(3, false);
        }
        panicBuyView.startAutoScroll();
        return panicBuyView;
    }

    /**
     * 直播
     */
    private View bindLiveView(int position ,RecyclerView.ViewHolder holder) {
        // Stored for startLive, stopLive and releaseLive.
        liveView = (HomeLiveViewA) holder.itemView;

        liveView.setPageId(pageId);
        if (getItemViewRefreshDataState(4)) {
            ListItem listItem = dataList.get(position);
            liveView.bindData((HomeLiveDataItem.HomeLiveEntity) listItem.getData());
            updateItemViewRefreshDataState(4, false);
        }

        // Playback starts on each bind, refreshed or not.
        liveView.startPlayback();
        return liveView;
    }

    /**
     * bind sublive view
     */
    private View bindLiveSubView(int position, RecyclerView.ViewHolder holder) {
        HomeLiveASubView liveASubView = (HomeLiveASubView) holder.itemView;
        liveASubView.setPageId(pageId);
        // Types from here on have no refresh flag and push data on every bind; this item's data is
        // a raw List.
        List subEntities = (List) dataList.get(position).getData();
        liveASubView.bindData(subEntities);
        return liveASubView;
    }


    /**
     * 绑定话题view
     */
    private View bindTopicView(int position, RecyclerView.ViewHolder holder) {
        HomeTopicView topicView = (HomeTopicView) holder.itemView;
        topicView.setPageId(pageId);
        HomeTopicDataItem.SelectProduct selectProduct = (HomeTopicDataItem.SelectProduct) dataList.get(position).getData();
        topicView.setData(selectProduct, HomeType.LIST_DETAIL);
        // A fresh listener is attached on each bind. It logs the not-interested click with this
        // adapter's page id, and only when the burying value is non-empty.
        topicView.setNoInterestedConfig(true, new HomeTopicView.ITopicViewNoInterestedListener() {
            @Override
            public void onTopicViewNoInterestedClick(String buryingValue) {
                if (!TextUtils.isEmpty(buryingValue)) {
                    HomePageLog.getInstance().trackTopicBgxqClick(buryingValue, pageId);
                }
            }
        });
        return topicView;
    }


    /**
     * 绑定标题view
     */
    private View bindTitleView(int position, RecyclerView.ViewHolder holder) {
        HomeTitleView titleView = (HomeTitleView) holder.itemView;
        titleView.setPageId(pageId);
        ListItem titleDataItem = dataList.get(position);
        // The same data object is read twice: once as the title data and once for its skinTag.
        titleView.bindData((HomeTitleDataItem) titleDataItem.getData(), ((HomeTitleDataItem) titleDataItem.getData()).skinTag);
        return titleView;
    }

    /**
     * 绑定分割条view
     */
    private View bindDividerView(int position, RecyclerView.ViewHolder holder) {
        HomeDividerView dividerView = (HomeDividerView) holder.itemView;
        // The item data for a divider is an Integer style code; unboxing it means it must not be
        // null.
        Integer dividerStyle = (Integer) dataList.get(position).getData();
        dividerView.setDividerStyle(dividerStyle.intValue());
        return dividerView;
    }

    /**
     * 绑定猜你喜欢view
     */
    private View bindGuessProductView(int position, RecyclerView.ViewHolder holder) {
        HomeGuessProductView guessProductView = (HomeGuessProductView) holder.itemView;
        guessProductView.setPageId(pageId);
        HomeGuessGlobalProductDataItem guessGlobalProductDataItem = (HomeGuessGlobalProductDataItem) dataList.get(position).getData();
        guessProductView.bindData(guessGlobalProductDataItem);
        // Find-similar and not-interested clicks go to two separate log calls, each skipped for an
        // empty burying value.
        guessProductView.setNoInterestedListener(true, new GlobalProductCardView.IGlobalProductNoInterestedListener() {
            @Override
            public void onFindSimilarClick(String buryingValue) {
                if (!TextUtils.isEmpty(buryingValue)) {
                    HomePageLog.getInstance().trackMaybeLikeZxsClick(buryingValue, pageId);
                }
            }

            @Override
            public void onNoInterestedClick(String buryingValue) {
                if (!TextUtils.isEmpty(buryingValue)) {
                    HomePageLog.getInstance().trackMaybeLikeBgxqClick(buryingValue, pageId);
                }
            }
        });
        return guessProductView;
    }

    /**
     * 绑定猜你喜欢带标签view
     */
    private View bindGuessProductTagView(int position, RecyclerView.ViewHolder holder) {
        HomeGuessProductTagView tagView = (HomeGuessProductTagView) holder.itemView;
        tagView.setPageId(pageId);
        HomeGuessGlobalProductDataItem dataItem = (HomeGuessGlobalProductDataItem) dataList.get(position).getData();
        tagView.bindData(dataItem);
        // Same logging as the plain guess view, so both guess layouts report clicks the same way.
        tagView.setNoInterestedListener(true, new GlobalProductCardView.IGlobalProductNoInterestedListener() {
            @Override
            public void onFindSimilarClick(String buryingValue) {
                if (!TextUtils.isEmpty(buryingValue)) {
                    HomePageLog.getInstance().trackMaybeLikeZxsClick(buryingValue, pageId);
                }
            }

            @Override
            public void onNoInterestedClick(String buryingValue) {
                if (!TextUtils.isEmpty(buryingValue)) {
                    HomePageLog.getInstance().trackMaybeLikeBgxqClick(buryingValue, pageId);
                }
            }
        });
        return tagView;
    }

    /**
     * 日记
     */
    private View bindDiaryView(int position, RecyclerView.ViewHolder holder) {
        HomeDiarySingleView diarySingleView = (HomeDiarySingleView) holder.itemView;
        diarySingleView.setPageId(pageId);
        diarySingleView.bindData(((HomeDiaryDataItem.HomeDiaryEntity) dataList.get(position).getData()));
        return diarySingleView;
    }

    /**
     * go To View
     */
    private View bindGoToView(int position, RecyclerView.ViewHolder holder) {
        HomeGoToView goToView = (HomeGoToView) holder.itemView;
        goToView.setPageId(pageId);
        HomeGoToView.HomeGoToEntity goToEntity = (HomeGoToView.HomeGoToEntity) dataList.get(position).getData();
        goToView.setEntity(goToEntity);
        return goToView;
    }

    /**
     * 海外
     */
    private View bindOverseaView(int position, RecyclerView.ViewHolder holder) {
        HomeOverseaView oversaView = (HomeOverseaView) holder.itemView;
        oversaView.setPageId(pageId);
        HomeOverseaDataItem.HomeOverseaEntity overseaEntity = (HomeOverseaDataItem.HomeOverseaEntity) dataList.get(position).getData();
        oversaView.bindData(overseaEntity);
        return oversaView;
    }

    /**
     * 玩乐
     */
    private View bindJoinFunView(int position, RecyclerView.ViewHolder holder) {
        HomeJoinFunView joinFunView = (HomeJoinFunView) holder.itemView;
        joinFunView.setPageId(pageId);
        List joinFunEntity = (List) dataList.get(position).getData();
        joinFunView.bindEntities(joinFunEntity, false);
        return joinFunView;
    }

    /**
     * 爆款抢
     */
    private View bindBargainView(int position, RecyclerView.ViewHolder holder) {
        HomeBargainView bargainView = (HomeBargainView) holder.itemView;
        bargainView.setPageId(pageId);
        HomeBargainDataItem.HomeBargainEntity bargainDatas = (HomeBargainDataItem.HomeBargainEntity) dataList.get(position).getData();
        bargainView.bindData(bargainDatas);
        return bargainView;
    }

    private void bindUserPrivilegeView(int position, RecyclerView.ViewHolder holder) {
        HomeUserPrivilegeView singleGuessView = (HomeUserPrivilegeView) holder.itemView;
        singleGuessView.setPageId(pageId);
        // The local named dataList shadows the inherited list, which is why the list is reached
        // through this.dataList. Unlike the other bind methods, this one returns nothing.
        HomeUserPrivilegeDataItem dataList = (HomeUserPrivilegeDataItem)this.dataList.get(position).getData();
        singleGuessView.setData(dataList);
    }

    /**
     * 爆款抢标题
     */
    private View bindBargainTitleView(int position, RecyclerView.ViewHolder holder) {
        HomeBargainTitleView bargainTitleView = (HomeBargainTitleView) holder.itemView;
        bargainTitleView.setPageId(pageId);
        // For this type the item data is the title String itself.
        String title = (String) dataList.get(position).getData();
        bargainTitleView.setTitle(title);
        return bargainTitleView;
    }

    /**
     * 获取当前展示的item,仅boss抢拍有
     */
    public int getCurrentDisplayItemIndex() {
        // Returns 0 before any panic-buy item is bound; otherwise asks the last bound panic-buy
        // view.
        return panicBuyView != null ? panicBuyView.getCurrentDisplayItem() : 0;
    }


    /**
     * start banner
     */
    public void startBanner() {
        // Does nothing until a banner has been bound.
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }
    }


    /**
     * stop banner
     */
    public void stopBanner() {
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    /**
     * start panic buy view
     */
    public void startPanicBuy() {
        // Does nothing until a panic-buy item has been bound.
        if (panicBuyView != null) {
            panicBuyView.startAutoScroll();
        }
    }

    /**
     * stop panic buy
     */
    public void stopPanicBuy() {
        if (panicBuyView != null) {
            this.panicBuyView.stopAutoScroll();
        }
    }

    /**
     * 启动直播窗口
     */
    public void startLive() {
        // Calls startPlayback on the remembered live view, the same call made on each bind.
        if (liveView != null) {
            liveView.startPlayback();
        }
    }

    /**
     * pause live playback
     */
    public void stopLive() {
        // Only pauses playback, whereas releaseLive calls stopPlayback on the same view.
        if (liveView != null) {
            liveView.pausePlayback();
        }
    }

    /**
     * 释放直播资源
     */
    public void releaseLive() {
        if (liveView != null) {
            liveView.stopPlayback();
        }
    }

    /**
     * Returns the page id given to the constructor; the field is assigned nowhere else.
     */
    public String getPageId() {
        return pageId;
    }
}
