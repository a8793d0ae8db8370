/*
 * Shows one country tab of the live list. The view is a pull-to-refresh list fed by a controller
 * and wrapped in a fade-in animation adapter, with a loading/retry layout and a go-to-top button.
 * onCreate reads the country filter from the arguments and builds the shared refresh callback.
 * onCreateView binds the views and wires them in initViews. The first load starts from
 * onViewCreated or setUserVisibleHint once the tab is visible. The flags isFirstTimeLoadData and
 * isLoadAllLiveIds decide whether the loading layout is shown and which analytics event a
 * successful refresh sends, and onDestroyView resets both.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.live.adapter.LiveMainAdapter;
import com.mimevio.shop.reconstract.live.manager.LiveListController;
import com.mimevio.shop.reconstract.live.model.ActivityIdsDataItem;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.LiveAreaViewEx;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreHandler;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;
import com.tortanix.framework.ui.lv_animations.appearance.simple.AlphaInAnimationAdapter;
import com.tortanix.framework.utils.UmentEventUtil;
import com.tortanix.tracker.YLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 直播Item界面
 */
public class LiveViewPagerItemFragment extends BaseFragment {

    @InjectView(R.id.ptrlv_live_list)
    PullToRefreshListView liveList_PTRLV;// 直播列表

    @InjectView(R.id.ymtll_live_list)
    YMTLoadingLayout mLiveLoading_YMTLL;// 加载页面

    @InjectView(R.id.gtiv_live_list)
    GoTopImageView gotoTop_IV;// 返回顶部IV

    /**
     * True until the first successful refresh. While it is true, refreshData shows the loading
     * layout, a failure shows retry, and setUserVisibleHint triggers a load. onDestroyView sets it
     * back to true.
     */
    private boolean isFirstTimeLoadData = true;

    /**
     * Picks the analytics event for a successful refresh: true sends the full id list once and
     * then clears itself, false sends the load-more list. Pull-to-refresh, filter changes and
     * onDestroyView set it back to true.
     */
    private boolean isLoadAllLiveIds = true;

    private CountryFilterDataItem countryFilterDataItem;

    private String countryName;

    private LiveMainAdapter mLiveMainAdapter;

    /**
     * Adapter position last reported by addNativePointScoll, so the same first row is not logged
     * twice; -1 means nothing has been reported yet.
     */
    private int firstLiveItemIndex = -1;

    public String getCountryName() {
        return countryName;
    }

    private LiveListController mLiveListController;

    private ListAdapterWrapper mAnimationAdapter;

    /**
     * Shared by the first load, pull-to-refresh, retry and filter changes. It is created in
     * onCreate so it exists before initViews hands it to the controller.
     */
    private YMTApiCallback refreshCallBack;

    private LoadMoreEvents loadMoreEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(LiveViewPagerItemFragment.class.getName(), "------------------------------onCreate()");
        // The arguments must hold a CountryFilterDataItem under this key; if they do not, the next
        // line throws NullPointerException.
        countryFilterDataItem = (CountryFilterDataItem) getArguments().getSerializable("CountryFilterDataItem");
        countryName = countryFilterDataItem.CountryName;
        UmentEventUtil.onEvent(getActivity(), "b_pg_livecast");
        refreshCallBack = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                // Only the first success hides the loading layout; later refreshes leave it
                // untouched.
                if (isFirstTimeLoadData) {
                    isFirstTimeLoadData = false;
                    mLiveLoading_YMTLL.hideAll();
                }
				/* 刷新完成 */
                liveList_PTRLV.onRefreshComplete();

				/* 加载更多的埋点需再次埋点当前所有Item */
                addNativePointLoadMore();
                // Only one of these two calls acts, chosen by isLoadAllLiveIds. The load-more call
                // must come first: if it ran after addNativePointAllLiveIds cleared the flag, a
                // full load would log both events.
                addNativePointAllLiveIds();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
                // After the first success, a failure only toasts and resets the pull header; the
                // retry screen appears only before any data was shown.
                liveList_PTRLV.onReset();
                if (isFirstTimeLoadData) {
                    mLiveLoading_YMTLL.showRetry();
                }
            }
        };

        //设置Page
        setUseBaseNativeShow(false);
        createPage("live_list_2", "live_list_2",true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(LiveViewPagerItemFragment.class.getName(), "------------------------------onCreateView()");
        View contentView = inflater.inflate(R.layout.layout_live_list, container, false);
        // Must run before initViews, which dereferences every injected field.
        ButterKnife.inject(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads here only if the tab is already visible; tabs shown later load from
        // setUserVisibleHint.
        if (getUserVisibleHint() && liveList_PTRLV.getVisibility() == View.VISIBLE) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * First visible position from the latest onScroll, header rows included; it is read when
     * scrolling stops to decide on the go-to-top button.
     */
    private int _firstVisibleItem;

    private void initViews() {

        //去掉ptrlv选中某个Item的颜色
        liveList_PTRLV.getRefreshableView().setSelector(android.R.color.transparent);
        liveList_PTRLV.setScrollingWhileRefreshingEnabled(true);


        // The load-more events come from a dispenser built on the inner ListView and are passed
        // into the controller, so they must exist before the controller is constructed.
        LoadViewDispenser loadViewDispenser = new LoadViewDispenser(getActivity(), liveList_PTRLV.getRefreshableView());
        loadMoreEvents = loadViewDispenser.getLoadMoreEvents();

        mLiveListController = new LiveListController(countryFilterDataItem, loadMoreEvents);
        mLiveListController.setRefreshCallBack(refreshCallBack);

        //加倍列表滑动摩擦力
        liveList_PTRLV.getRefreshableView().setFriction(ViewConfiguration.getScrollFriction() * 2);

        // Resets the fade-in animation so rows animate again and sets isLoadAllLiveIds so the next
        // success logs the full id list. It then reloads and clears the load-more state.
        liveList_PTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                /** 重置动画 */
                mAnimationAdapter.reset();
                refreshYLoggerPage();
                isLoadAllLiveIds = true;
                if (countryFilterDataItem != null)
                    YLoggerFactory.refreshEvent("tab_" + countryFilterDataItem.CountryId, null, "live_list_2");
                refreshData();
                loadMoreEvents.resetLoadMore();
            }
        });

        // The scroll listener is registered through loadMoreEvents instead of directly on the
        // list.
        loadMoreEvents.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        /*增加滑动的埋点*/
                        int headerCount = liveList_PTRLV.getRefreshableView().getHeaderViewsCount();
                        // Header rows are subtracted so the positions index the adapter. Only the
                        // first is clamped at 0. For example, with one header and visible
                        // positions 0..5, this reports 0..4.
                        addNativePointScoll(Math.max(0, liveList_PTRLV.getRefreshableView().getFirstVisiblePosition() - headerCount),
                                liveList_PTRLV.getRefreshableView().getLastVisiblePosition() - headerCount);

                        // Images load only while scrolling is idle and are paused during a fling.
                        ImageLoader.getInstance().resume();
                        // For example, a first visible position of 4 shows the go-to-top button,
                        // and 3 hides it.
                        if (_firstVisibleItem > 3) {
                            gotoTop_IV.show();
                        } else {
                            gotoTop_IV.dismiss();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                _firstVisibleItem = firstVisibleItem;
            }
        });

        // The controller gets the plain adapter, while the list shows the fade-in wrapper around
        // it.
        mLiveMainAdapter = new LiveMainAdapter(getActivity());
        mLiveListController.setLiveMainAdapter(mLiveMainAdapter);

        mAnimationAdapter = new AlphaInAnimationAdapter(mLiveMainAdapter);
        mAnimationAdapter.setAbsListView2(new AbsListViewWrapper(liveList_PTRLV.getRefreshableView()));
        liveList_PTRLV.setAdapter(mAnimationAdapter);


        mLiveLoading_YMTLL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UmentEventUtil.onEvent(getActivity(), "b_pg_rf_livecast");
                refreshData();
            }
        });

        loadMoreEvents.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                UmentEventUtil.onEvent(getActivity(), "b_pg_lm_livecast");
                mLiveListController.loadMoreLivings();
            }
        });

        if (mLiveMainAdapter != null && countryFilterDataItem != null) {
            // Tells the adapter which country tab it serves.
            mLiveMainAdapter.currentCountryId = countryFilterDataItem.CountryId;
        }
        gotoTop_IV.setAbsListView(liveList_PTRLV.getRefreshableView());
        gotoTop_IV.setOuterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UmentEventUtil.onEvent(getActivity(), "b_btn_top_f_l_c_click");
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is checked before liveList_PTRLV is touched, because that field is null
        // until the view is injected. A hint that arrives earlier is skipped, and onViewCreated
        // covers the load instead. Only the first load is triggered here.
        if (isVisibleToUser && isVisible() && liveList_PTRLV.getVisibility() == View.VISIBLE && isFirstTimeLoadData) {
            refreshData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Shows the loading layout only before the first success. It then asks the controller to
     * reload with the shared callback and refreshes the page log when a page exists.
     */
    public void refreshData() {
        if (isFirstTimeLoadData) {
            mLiveLoading_YMTLL.showLoading();
        }

        mLiveListController.refreshAdapterData(refreshCallBack);

        //页面刷新埋点
        if (page != null)
            YLogger.refreshPage(page);
    }

    @Override
    public String[] listReceiveActions() {
        // Two actions are subscribed, but onMessageReceive handles only the filter change.
        return new String[]{"living_country_id_changed", "ActionLive_Filter_Changed"};
    }

    @Override
    protected void onMessageReceive(String action, String message, Serializable data) {
        super.onMessageReceive(action, message, data);
        // A filter change reloads with the current filter state and marks the next success to log
        // the full id list.
        if ("ActionLive_Filter_Changed".equals(action)) {
            isLoadAllLiveIds = true;
            mLiveListController.refreshAdapterData(refreshCallBack, LiveAreaViewEx.isFilteredLive);

        }
    }


    /**
     * 加载更多 需再次埋点当前所有Item
     */
    private void addNativePointLoadMore() {
        // Skipped after a full load. Otherwise it logs only the activities the controller reports
        // for the latest page.
        if (isLoadAllLiveIds) {
            return;
        }

        List<ActivityIdsDataItem.Activities> ids = mLiveListController.getShouldLoadActivities();
        Log.d("IdsLog", "paging ids size:" + ids.size());
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing comma; for example, ids A, B, C become
        // lvids:A,B,C.
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                builder.append(ids.get(i).ActivityId + ",");
            } else {
                builder.append(ids.get(i).ActivityId);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action_param", "lvids:" + builder.toString());
        YLoggerFactory.loadMoreEvent("tab_" + countryFilterDataItem.CountryId, params, "live_list_2");
        YLoggerFactory.showLog(getClass().getName(), params);

    }


    /**
     * 全量埋点
     */
    private void addNativePointAllLiveIds() {

        if (!isLoadAllLiveIds)
            return;
        List<ActivityIdsDataItem.Activities> ids = mLiveListController.getmCurrentLivingIds();
        Log.d("IdsLog", "all ids size:" + ids.size());
        StringBuilder builder = new StringBuilder();
        // Same joining as in addNativePointLoadMore, but over every current live id.
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                builder.append(ids.get(i).ActivityId + ",");
            } else {
                builder.append(ids.get(i).ActivityId);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action_param", "lvids:" + builder.toString());
        YLoggerFactory.showEvent("tab_" + countryFilterDataItem.CountryId, params, "live_list_2");
        YLoggerFactory.showLog(getClass().getName(), params);
        // Cleared so later successes, such as load-more pages, send the load-more event instead.
        isLoadAllLiveIds = false;
    }


    /**
     * 滚动埋点
     */
    private void addNativePointScoll(int firstVisibleItem, int lastVisiableItem) {
        // Does nothing when the first visible position has not changed since the last report or
        // when the adapter is empty.
        if (firstLiveItemIndex != firstVisibleItem && mLiveMainAdapter != null && !mLiveMainAdapter.isEmpty()) {
            YMTAdapterDataItem item = mLiveMainAdapter.getItem(firstVisibleItem);
            // Rows are logged only when the first visible row has view type 1. Otherwise
            // firstLiveItemIndex stays as it is, so this position is checked again next time.
            if (item.getViewType() == 1) {
                // Caps the range at the last adapter index; for example, a count of 10 with a last
                // visible position of 12 logs up to 9.
                int allCount = mLiveMainAdapter.getCount() - 1;
                for (int i = firstVisibleItem; i <= Math.min(lastVisiableItem, allCount); i++) {
                    YMTAdapterDataItem temp = mLiveMainAdapter.getItem(i);
                    // Only rows whose data is a LiveDataItem produce a scroll event.
                    if (temp.getData() instanceof LiveDataItem) {
                        LiveDataItem livingDataItem = (LiveDataItem) temp.getData();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("liveid", livingDataItem.ActivityId);
                        mHashMap.put("sellerid", livingDataItem.SellerId);
                        mHashMap.put("module_index", String.valueOf(temp.position));
                        YLoggerFactory.scrollEvent("tab_" + countryFilterDataItem.CountryId, mHashMap, "live_list_2");
                        YLoggerFactory.showLog(getClass().getName(), mHashMap);
                    }
                }
                firstLiveItemIndex = firstVisibleItem;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view shows the loading layout, reloads on visibility and logs the
        // full id list again.
        isFirstTimeLoadData = true;
        isLoadAllLiveIds = true;
    }
}
