/*
 * Drives a pull-to-refresh home feed list: it wires the adapter into the recycler, forwards
 * load-more and refresh gestures, and passes loader results to the attached view. The constructor
 * builds an item manager over the adapter and hands it to a net loader, whose callbacks return
 * here through INetLoader. Scroll callbacks keep firstVisiblePosition, visibleCount and
 * scrolledDistance current. The position getters and visibility checks read those values, and a
 * scroll that comes to rest sends exposure tracking for the visible rows. A report is skipped when
 * the first visible row has not changed since the last one, and reloadAll clears that memory.
 */
package com.mimevio.shop.reconstract.nhome.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.base.presenter.BasePresenter;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.nhome.adapter.HomeBossAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossItemManager;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBargainDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.mvp.view.HomeBossView;
import com.mimevio.shop.reconstract.nhome.views.HomeBannerView;
import com.mimevio.shop.reconstract.nhome.views.HomeBossPanicBuyView;
import com.mimevio.shop.reconstract.nhome.views.HomeLiveViewA;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.base.ListItem;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * The loader callbacks below touch the view only while it is attached, so results that arrive
 * after detachView are dropped.
 */
public class HomeBossPresenter extends BasePresenter<HomeBossView> implements BaseNetLoader.INetLoader {

    private HomeBossAdapter adapter;
    private HomeBossNetLoader netLoader;
    private PullToRefreshRecycleView refreshView;
    private HomeBossItemManager positionFinder;
    /**
     * Start index of the last exposure report; -1 means none yet, so a first report from row 0 or
     * later always runs, and reloadAll sets it back to -1.
     */
    private int lastFirstPosition = -1;// 上次第一个可见元素
    private int firstVisiblePosition = 0;// 当前第一个可见元素
    /**
     * Last visible index minus first visible index, so one less than the number of rows shown;
     * e.g. rows 2 through 7 give 5. Both values keep their last state until the next onScrolled.
     */
    private int visibleCount = 0;// 可展示元素数量
    /**
     * Net sum of dy since construction or the last reloadAll; upward scrolls subtract from it.
     */
    private int scrolledDistance = 0;// 滑动的距离
    private String pageSource;
    /**
     * Set from showActivityBanner's return value when activity data loads; the floating entry
     * stays hidden while it is false.
     */
    private boolean activityShown = false;
    /**
     * Kept so detachView can remove the same listener instance that setupRecycler added.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public HomeBossPresenter(String pageId, String pageSource, PullToRefreshRecycleView refreshView, HomeBossAdapter adapter) {
        this.pageSource = pageSource;
        this.adapter = adapter;
        this.refreshView = refreshView;
        // positionFinder and netLoader share this one item manager over adapter, and
        // setListener(this) routes the loader's callbacks to the INetLoader methods of this class.
        positionFinder = new HomeBossItemManager(adapter);
        netLoader = new HomeBossNetLoader(pageId,pageSource,positionFinder,null);
        netLoader.setListener(this);
    }

    @Override
    public void setView(HomeBossView view) {
        // The view must be set before setupRecycler, because setupRecycler calls
        // getView().getContext().
        super.setView(view);
        // eventBus.
        EventBus.getDefault().register(this);
        // Runs on every setView; detachView removes the scroll listener added here.
        setupRecycler(refreshView);
    }

    /**
     * setRecyclerListener replaces any earlier listener rather than adding one, so only the scroll
     * listener needs removing here.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        // Null when setupRecycler never ran, e.g. when detachView comes without a prior setView.
        if (scrollListener != null) {
            ((RecyclerView) refreshView.getRefreshableView()).removeOnScrollListener(scrollListener);
        }
    }

    private void setupRecycler(PullToRefreshRecycleView view) {
        RecycleBuilder builder = new RecycleBuilder(getView().getContext(), view);
        builder.setLayoutType(RecycleBuilder.LayoutType.Linearout);
        builder.setAdapter(adapter);
        builder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object o) {
                loadNextPage();
            }
        });
        // A pull-to-refresh gesture only shows the loading state here; it does not call reloadAll
        // or reset scroll state.
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object o) {
                if(isViewAttached()){
                    getView().showLoading();
                }
            }
        });
        builder.build();

        // 回收时停止轮播和直播播放
        ((RecyclerView) view.getRefreshableView()).setRecyclerListener(new RecyclerView.RecyclerListener() {
            // Runs when a row view is recycled: banner and panic-buy views stop auto-scrolling,
            // live views pause playback, and other views are left alone.
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                final View v = holder.itemView;
                if(v!=null){
                    if(v instanceof HomeBannerView){
                        ((HomeBannerView) v).stopAutoScroll();
                    }
                    if(v instanceof HomeBossPanicBuyView){
                        ((HomeBossPanicBuyView) v).stopAutoScroll();
                    }
                    if (v instanceof HomeLiveViewA) {
                        ((HomeLiveViewA) v).pausePlayback();
                    }
                }
            }
        });

        // 监听滚动
        scrollListener = new RecyclerView.OnScrollListener() {
            // When scrolling reaches idle, live playback stops unless the live row is inside the
            // visible range, and exposure is then reported from the range that onScrolled last
            // saved.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        if(!isLiveVisible()){
                            adapter.stopLive();
                        }
                        reportExposure(firstVisiblePosition,visibleCount);
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the recycler's layout manager to be a LinearLayoutManager.
                LinearLayoutManager layManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scrolledDistance += dy ;
                firstVisiblePosition = layManager.findFirstVisibleItemPosition();
                // With no visible rows both finds return RecyclerView.NO_POSITION (-1), giving a
                // first position of -1 and a count of 0.
                visibleCount = layManager.findLastVisibleItemPosition() - firstVisiblePosition;
                if (isViewAttached()) {
                    // Example: in a list 1600 px tall, back-to-top appears once the net scroll
                    // passes 1600 and hides again when it falls to 1600 or less.
                    if (scrolledDistance > recyclerView.getHeight()) {
                        getView().setBackToTopVisible(true);
                    } else {
                        getView().setBackToTopVisible(false);
                    }
                    // The floating entry shows only once the activity row sits above the first
                    // visible row, e.g. activity at 1 and first visible 2, and only if the
                    // activity banner was shown.
                    if (getActivityPosition() != -1 && firstVisiblePosition > getActivityPosition() && activityShown) {
                        getView().setFloatingVisible(true);
                    } else {
                        getView().setFloatingVisible(false);
                    }
                }
            }
        };
        ((RecyclerView) view.getRefreshableView()).addOnScrollListener(scrollListener);
    }

    // ==================================================================================
    //                                事件处理
    // ==================================================================================

    // 处理抢购刷新及登录状态变化消息.
    public void onActionEvent(String event, String tag, Serializable events) {
        // Events are ignored while no view is attached; putting the literal first means a null
        // event matches no branch.
        if (isViewAttached()) {
            if ("Actionrefresh_home_panic_buy".equals(event)) {
                // 刷新抢首页面数据.
                refreshPanicBuy();
            } else if ("ActionUser_Logout_Success".equals(event)){
                // 用户状态变化，刷新页面.
                reloadAll();
            } else if ("ActionUser_Login_Success".equals(event)){
                // Login and logout both reload every section, which also resets scroll distance
                // and exposure memory.
                reloadAll();
            }
        }
    }

    // 处理猜你喜欢不感兴趣.
    public void onEventMainThread(GlobalProductCardView.CardShowNoInterestedEvent event) {
        // Called by EventBus on the main thread because of the onEventMainThread name and the
        // register call in setView.
        if (isViewAttached()) {
            getView().checkSessionTimeout();
        }
    }

    public void reloadAll(){
        // Resetting lastFirstPosition lets the next exposure report run even when the first
        // visible row is unchanged; with scrolledDistance at 0, back-to-top hides on the next
        // scroll event unless that scroll passes the list height.
        scrolledDistance = 0;
        lastFirstPosition = -1;
        if(netLoader!=null){
            netLoader.refresh();
        }
    }

    public void loadNextPage(){
        if(netLoader!=null){
            netLoader.loadPage();
        }
    }

    public void refreshPanicBuy(){
        if(netLoader!=null){
            // Asks the loader only for loadBoss, without the scroll and exposure resets that
            // reloadAll does.
            netLoader.loadBoss();
        }
    }

    // ==================================================================================
    //                                位置相关
    // ==================================================================================

    public int getActivityPosition() {
        // Each getter asks the item manager about one view type number; 1 is the number
        // reportExposure treats as the activity row. Callers treat a negative result as absent.
        return positionFinder!=null?positionFinder.getTypeCount(1):-1;
    }

    public int getBannerPosition() {
        return positionFinder!=null?positionFinder.getTypeCount(0):-1;
    }

    public int getPanicBuyPosition() {
        return positionFinder!=null?positionFinder.getTypeCount(3):-1;
    }

    public int getLivePosition() {
        return positionFinder!=null?positionFinder.getTypeCount(4):-1;
    }

    public boolean isBannerVisible() {
        // True when the banner row lies between firstVisiblePosition and firstVisiblePosition +
        // visibleCount, both inclusive; e.g. first 2 and count 5 cover rows 2 to 7. A negative
        // position is never visible.
        return getBannerPosition()>=0 && getBannerPosition() >= firstVisiblePosition && getBannerPosition() <= (firstVisiblePosition + visibleCount);
    }

    public boolean isPanicBuyVisible() {
        // Same inclusive range test as isBannerVisible, for the panic-buy row.
        return getPanicBuyPosition()>=0 && getPanicBuyPosition() >= firstVisiblePosition && getPanicBuyPosition() <= (firstVisiblePosition + visibleCount);
    }

    public boolean isLiveVisible() {
        // Read when scrolling stops, to decide whether live playback is stopped.
        return getLivePosition()>=0 && getLivePosition() >= firstVisiblePosition && getLivePosition() <= (firstVisiblePosition + visibleCount);
    }

    @Override
    public void onLoadSuccess(Object data) {
        if (isViewAttached()){
            // Activity data is first offered to showActivityBanner, whose result enables the
            // floating entry, and is then passed to showData like any other result.
            if(data!=null && (data instanceof HomeActivityDataItem.HomeActivityEntity)){
                activityShown = getView().showActivityBanner((HomeActivityDataItem.HomeActivityEntity) data);
            }
            getView().showData(data);
        }
    }

    @Override
    public void onLoadFailed() {
        if(isViewAttached()){
            getView().showError();
        }
    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onLoadFirstGroupOver() {
        // Reports the first loaded group without waiting for a scroll. Count is the last index,
        // matching the visibleCount convention.
        reportExposure(0,adapter.getItemCount() - 1);
    }

    @Override
    public void onLoadAllOver() {
        // Loading is hidden only when the loader reports that every group is done, not after the
        // first group.
        if(isViewAttached()){
            getView().hideLoading();
        }
    }

    // ===========================数据统计==========================================
    public void reportExposure(int start, int count){
        // Skips the whole report when start equals the last reported start, so several idle stops
        // on the same first row report once. After onLoadFirstGroupOver reports from 0, stopping
        // with row 0 first adds nothing until the first row changes or reloadAll runs.
        if (lastFirstPosition != start) {
            if (adapter != null) {
                // The upper bound is inclusive, so indices start through start + count are
                // reported. Example: start 2, count 5 reports 2 to 7. The footer after the items
                // and the -1 of an empty list are left out.
                for (int i = Math.max(start, 0); i <= start + count && i < adapter.getItemCount(); i++) {
                    // Null items are skipped; for the rest, the adapter's view type, not the
                    // data's class, decides which cast each case applies to getData().
                    ListItem item = adapter.getItem(i);
                    if (item != null) {
                        switch (adapter.getItemViewType(i)) {
                            case 1:
                                HomeActivityDataItem.HomeActivityEntity entityA = (HomeActivityDataItem.HomeActivityEntity) item
                                        .getData();
                                if (entityA != null) {
                                    HomeTrackingFactory.getListener().onHomeBossBannerB2Scroll(entityA.id + "", pageSource);
                                }
                                break;
                            case 2:
                                HomeOperationDataItem.HomeOperationEntity operationEntity = (HomeOperationDataItem.HomeOperationEntity) item
                                        .getData();
                                if (operationEntity != null && operationEntity.list != null && !operationEntity.list.isEmpty()) {
                                    String[] ids = operationEntity.getAllOperationIds();
                                    // Reported only when there are more than three ids, that is at
                                    // least four.
                                    if (ids!=null && ids.length>3) {
                                        HomeTrackingFactory.getListener().onHomeBossBannerB3Scroll(ids, pageSource);
                                    }
                                }
                                break;
                            case 3:
                                List<HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity> list = (List<HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity>) item
                                        .getData();
                                if (adapter != null && list != null && !list.isEmpty()) {
                                    // Reports one entry, the one at the adapter's current display
                                    // index, with that index as its position; e.g. index 2 reports
                                    // list.get(2) and "2".
                                    HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity e = list.get(adapter.getCurrentDisplayItemIndex());
                                    HomeTrackingFactory.getListener().onHomeBossPanicBuyScroll(e.id, adapter.getCurrentDisplayItemIndex() + "", pageSource);
                                }
                                break;
                            case 4:
                                HomeLiveDataItem.HomeLiveEntity liveDataItem = (HomeLiveDataItem.HomeLiveEntity) item.getData();
                                // Every live in the row is reported with its own posInView rather
                                // than the adapter index i.
                                for (int j = 0; j < liveDataItem.lives.size(); j++) {
                                    HomeLiveDataItem.HomeSingleLiveEntity singleLiveEntity = liveDataItem.lives.get(j);
                                    HomeTrackingFactory.getListener().onHomeBossLiveScroll(String.valueOf(singleLiveEntity.id), String
                                            .valueOf(singleLiveEntity.posInView), pageSource);
                                }
                                break;
                            case 5:
                                List<HomeLiveDataItem.HomeSingleLiveEntity> liveList = (List<HomeLiveDataItem.HomeSingleLiveEntity>) item
                                        .getData();
                                for (int j = 0; j < liveList.size(); j++) {
                                    HomeLiveDataItem.HomeSingleLiveEntity singleLiveEntity = liveList.get(j);
                                    HomeTrackingFactory.getListener().onHomeBossLiveScroll(String.valueOf(singleLiveEntity.id), String
                                            .valueOf(singleLiveEntity.posInView), pageSource);
                                }
                                break;
                            case 9:
                                HomeTopicDataItem.SelectProduct product = (HomeTopicDataItem.SelectProduct) item.getData();
                                if (product != null) {
                                    // Topic and diary rows report the adapter index i as their
                                    // position.
                                    HomeTrackingFactory.getListener().onHomeTopicScroll(product.id, i + "", pageSource);
                                }
                                break;
                            case 11:
                                HomeDiaryDataItem.HomeDiaryEntity homeDiaryEntity = (HomeDiaryDataItem.HomeDiaryEntity) item.getData();
                                if (homeDiaryEntity != null && homeDiaryEntity.list != null && !homeDiaryEntity.list.isEmpty()) {
                                    HomeTrackingFactory.getListener().onHomeWendyDiaryScroll(homeDiaryEntity.id, i + "", pageSource);
                                }
                                break;
                            case 12:
                                HomeGuessGlobalProductDataItem guessEntity = (HomeGuessGlobalProductDataItem) item.getData();
                                if (guessEntity != null && guessEntity.prodList != null && !guessEntity.prodList.isEmpty()) {
                                    // Each guessed product is reported with its own posInView.
                                    for (int j = 0; j < guessEntity.prodList.size(); j++) {
                                        GlobalProductEntity e = guessEntity.prodList.get(j);
                                        HomeTrackingFactory.getListener().onHomeRecommendScroll(e.id, e.posInView + "", pageSource);
                                    }
                                }
                                break;
                            case 13:
                                HomeGuessGlobalProductDataItem guessEntity2 = (HomeGuessGlobalProductDataItem) item.getData();
                                if (guessEntity2!=null && !guessEntity2.prodList.isEmpty() && HomeTrackingFactory.getListener()!=null) {
                                    // Only the first product is reported here, followed by every
                                    // label with its index in labelList as the position.
                                    HomeTrackingFactory.getListener().onHomeRecommendScroll(guessEntity2.prodList.get(0).id + "", guessEntity2
                                            .prodList.get(0).posInView + "", pageSource);
                                    if(guessEntity2.labelList!=null){
                                        for (int j = 0; j < guessEntity2.labelList.size(); j++) {
                                            HomeTrackingFactory.getListener().onHomeRecommendTagsScroll(guessEntity2.labelList.get(j).name, j + "", pageSource);
                                        }
                                    }
                                }
                                break;
                            case 7:
                                HomeBargainDataItem.HomeBargainEntity bargainEntity = (HomeBargainDataItem.HomeBargainEntity) item.getData();
                                if (bargainEntity != null) {
                                    // Types 7, 8 and 10 log through HomePageLog instead of the
                                    // tracking listener.
                                    HomePageLog.getInstance().trackKjtProductExposure(String.valueOf(bargainEntity.tuanId), pageSource);
                                }
                                break;
                            case 8:
                                HomeOverseaDataItem.HomeOverseaEntity overseaEntity = (HomeOverseaDataItem.HomeOverseaEntity) item
                                        .getData();
                                if (overseaEntity != null) {
                                    HomePageLog.getInstance().trackYhtBannerExposure(overseaEntity.id, pageSource);
                                }
                                break;
                            case 10:
                                List<HomeJoinFunDataItem.HomeJoinFunEntity> joinFunEntitys = (List<HomeJoinFunDataItem.HomeJoinFunEntity>) item.getData();
                                if (joinFunEntitys != null) {
                                    for (int j = 0; j < joinFunEntitys.size(); j++) {
                                        HomeJoinFunDataItem.HomeJoinFunEntity e = joinFunEntitys.get(j);
                                        // Null entries in the list are skipped without stopping
                                        // the loop.
                                        if (e != null) {
                                            HomePageLog.getInstance().trackOthersBuyExposure(e.id, String.valueOf(e.posInView), pageSource);
                                        }
                                    }
                                }
                                break;
                            case 17:
                                // Logged without reading the item's data, though the item itself
                                // must be non-null to get here.
                                HomePageLog.getInstance().trackNewCustomerExposure();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Stored whether or not anything was logged, including when adapter is null.
            this.lastFirstPosition = start;
        }
    }
}
