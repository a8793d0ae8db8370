/*
 * Shows a list of live streams for one country filter in a pull-to-refresh RecyclerView, loads its
 * pages through a LiveListController, and logs which products scroll into view. newInstance puts
 * the country filter into the arguments and onCreate reads it back; onCreateView binds the views
 * and calls checkSessionTimeout, which builds the load callbacks, the adapter, the controller and
 * every listener. recordPause starts each load. It runs when the fragment first becomes visible,
 * on retry, on pull-down, and when setFilterDetails supplies new filters. The firstLoad flag is
 * shared by those paths and by the load callbacks, and it decides whether the full-screen loading
 * and retry layout is used. While scrolling, the fragment records the visible range; when
 * scrolling stops, that range drives product exposure logging and the go-to-top button.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.live.adapter.LiveMainAdapter;
import com.mimevio.shop.reconstract.live.manager.LiveListController;
import com.mimevio.shop.reconstract.live.model.CountryFilterEntity;
import com.mimevio.shop.reconstract.live.model.LiveEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.manager.NoInterestedManager;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LiveListItemFragment
 * 
 * 直播二级页
 *
 */
public class LivelistItemFragment extends BaseFragment {

    /** data */
    private CountryFilterEntity countryFilter;// 二级页标签对应的国家筛选条件

    /** ui */
    @BindView(R.id.ymtll_live_list)
    YMTLoadingLayout mLiveLoading_YMTLL;// 加载view

    @BindView(R.id.ptrlv_live_list)
    PullToRefreshRecycleView liveList_PTRLV;

    @BindView(R.id.gtiv_live_list)
    GoTopImageView gotoTop_IV;

    /** logic */
    private BaseNetLoader.INetLoader netLoader;
    /**
     * Stays true until the first success or end-of-data callback. While it is true, recordPause
     * shows the full-screen loading state, a failure shows the retry screen, and
     * setUserVisibleHint is allowed to start a load. onDestroyView sets it back to true.
     */
    private boolean firstLoad = true;
    private LiveMainAdapter liveAdapter;
    /**
     * Written on every onScrolled call and read only when scrolling becomes idle, so an idle event
     * uses the range from the last scroll step.
     */
    private int firstVisiblePos, lastVisiblePos;// 当前可视的第一、最后一个item的位置
    private LiveListController liveManager;

    /** filter */
    private List<ProdFilterEntity.FilterDetail> filterDetails = new ArrayList<ProdFilterEntity.FilterDetail>();
    private List<ProdFilterEntity> filterList = new ArrayList<ProdFilterEntity>();

    private LoadMoreController loadMoreHelper;

    /**
     * Set back to true on every pull-down refresh; onFirstPageLoaded and onFirstGroupLoaded test
     * it.
     */
    private boolean firstGroup = true;

    /**
     * Starts at -1 so the first idle event reports at any position, including 0.
     */
    private int lastPreviewPos = -1;// 记录滚动一屏时当前的第一个位置

    /**
     * The same key is used by newInstance to write the argument and by onCreate to read it back.
     */
    private static final String KEY_COUNTRY_FILTER = "CountryFilterEntity";

    /**
     *
     * 初始化fragment
     *
     * @param countryFilter
     * @return
     */
    public static LivelistItemFragment newInstance(final CountryFilterEntity countryFilter) {
        // The filter travels in the arguments Bundle rather than in a field, so it is still there
        // when Android recreates the fragment from its saved state.
        LivelistItemFragment fragment = new LivelistItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_COUNTRY_FILTER, countryFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments read next exist only when the fragment came from newInstance. A fragment
        // built another way has null arguments and fails here.
        super.onCreate(savedInstanceState);

        // 取参数
        countryFilter = (CountryFilterEntity) getArguments().getSerializable(KEY_COUNTRY_FILTER);
        // 统计
        UmengEventUtil.onEvent(getActivity(), "b_pg_livecast");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_live_list, container, false);
        // Binding must come first, because checkSessionTimeout uses the loading layout, the list
        // and the go-to-top view straight away.
        ButterKnife.bind(this, layout);

        checkSessionTimeout();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUserVisibleHint cannot start a load before the view exists, because isVisible() is
        // still false then. A fragment that is already visible to the user when its view is
        // created is loaded from here instead.
        if (getUserVisibleHint() && liveList_PTRLV.getVisibility() == View.VISIBLE) {
            // 触发加载
            recordPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化列表、加载状态及各监听
     */
    private void checkSessionTimeout() {
        mLiveLoading_YMTLL.setOnRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getActivity(), "b_pg_rf_livecast");
                recordPause();// 触发加载
            }
        });

        // 初始化加载状态处理
        netLoader = new BaseNetLoader.INetLoader() {

            // Only the first success hides the loading layout and clears firstLoad. Later
            // successes just end the pull-down indicator.
            @Override
            public void onLoadSuccess(Object entity) {
                if (firstLoad) {
                    mLiveLoading_YMTLL.hideAll();
                    onFirstPageLoaded();
                    onFirstGroupLoaded();
                    firstLoad = false;
                }
                liveList_PTRLV.onRefreshComplete();
            }

            @Override
            public void onLoadMore(int groupId) {
            }

            @Override
            public void onLoadFirstGroupOver() {

            }

            // Does the same first-load handling as a success, then calls loadComplete(false).
            // recordPause calls loadComplete(true) before each new load.
            @Override
            public void onLoadAllOver() {
                if (firstLoad) {
                    mLiveLoading_YMTLL.hideAll();
                    onFirstPageLoaded();
                    onFirstGroupLoaded();
                    firstLoad = false;
                }
                if (liveList_PTRLV != null) {
                    liveList_PTRLV.loadComplete(false);
                }
            }

            // The retry screen appears only before any data has loaded. Later failures keep the
            // current rows and only stop the refresh and load-more indicators.
            @Override
            public void onLoadFailed() {
                if (firstLoad) {
                    mLiveLoading_YMTLL.showRetry();
                }
                if (liveList_PTRLV != null) {
                    liveList_PTRLV.onRefreshComplete();
                    liveList_PTRLV.loadFailed();// 加载更多结束
                }
            }

        };

        // loadNextLiveData calls the same liveManager.refresh that the load-more listener uses.
        liveAdapter = new LiveMainAdapter(getActivity()) {

            @Override
            public void loadNextLiveData() {
                if (liveManager != null) {
                    liveManager.refresh();
                }
            }

            @Override
            public void onOneLiveDelete(LiveEntity liveEntity) {
                // Entries without a live object are ignored. Otherwise the live id is sent as a
                // not-interested submission, and the plain BaseCallback leaves its result
                // unhandled here.
                if ((liveEntity == null) || (liveEntity.live == null)) {
                    return;
                }
                NoInterestedManager.submitNoInterested(String.valueOf(liveEntity.live.id), 3, new BaseCallback());

            }

        }; 

        // The controller is created after the adapter and netLoader because it receives both. It
        // holds the filterList reference current at this moment, so setFilterList must run before
        // onCreateView to reach it.
        liveManager = new LiveListController(countryFilter, filterList, liveAdapter, netLoader, loadMoreHelper);

        // The linear layout type matters: onScrolled casts the layout manager to
        // LinearLayoutManager.
        RecycleBuilder builder = new RecycleBuilder(this.getActivity(), liveList_PTRLV);
        builder.setLayoutType(RecycleBuilder.LayoutType.Linearout);
        builder.setAdapter(liveAdapter);

        // 上啦加载
        builder.setLoadMoreListener(new Callback2() {

            @Override
            public void call(Object arg) {
                if (liveManager != null) {
                    liveManager.refresh(); // 加载下一页
                }
            }
        });
        // 下啦刷新
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object arg) {
                refreshPage(); // 刷新当前页
                // Marks the next load as a first group, logs the refresh for the tab, then reloads
                // through recordPause, which also scrolls back to the top.
                firstGroup = true;
                if(countryFilter!=null){
                    EventLogger.logRefresh("tab_"+countryFilter.id, null, "live_list_2");
                }
                recordPause();
            }
        });
        builder.build();

        ((RecyclerView) liveList_PTRLV.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Only the idle state is handled. Logging and the button update happen once per
                // stop, not on every scrolled pixel.
                switch (state) {

                    // 滚动停止
                    case RecyclerView.SCROLL_STATE_IDLE:

                        //滚动一屏预览item的商品
                        trackVisibleItems(firstVisiblePos, lastVisiblePos);

                        // 如果当前第一项可视列表的位置大于3,显示返回顶部按钮
                        int INT_LAST_PREVIW_POS = 3;
                        // Example: when scrolling stops with firstVisiblePos at 4, the button is
                        // shown; at 3 or less it is hidden.
                        if (firstVisiblePos > INT_LAST_PREVIW_POS) {
                            gotoTop_IV.show();
                        } else {
                            gotoTop_IV.hide();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Both positions are RecyclerView.NO_POSITION (-1) when the list has no items. The
                // isEmpty check in trackVisibleItems stops that value from being used as an index.
                firstVisiblePos = manager.findFirstVisibleItemPosition();
                lastVisiblePos = manager.findLastVisibleItemPosition();
            }
        });

        if (liveAdapter != null && countryFilter != null) {
            // Gives the adapter the id of this page's country so its rows know which tab they
            // belong to.
            liveAdapter.currentCountryId = countryFilter.id;
        }

        gotoTop_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button itself, because a jump with scrollToPosition may not produce a
                // later idle state that would hide it.
                gotoTop_IV.hide();
                ((RecyclerView) liveList_PTRLV.getRefreshableView()).scrollToPosition(0);

                UmengEventUtil.onEvent(getActivity(), "b_btn_top_f_l_c_click");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is checked before liveList_PTRLV is read, and it is false until the view is
        // attached, so the field is never read before binding. firstLoad limits this trigger to
        // the first time the page is shown.
        if (isVisibleToUser && this.isVisible() && liveList_PTRLV.getVisibility() == View.VISIBLE && firstLoad) {
            // 触发加载
            recordPause();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


     // 重新加载数据
     public void recordPause() {
         // Only the first load covers the screen. Later reloads keep the current rows visible
         // while the pull-down indicator runs.
         if(firstLoad){
             mLiveLoading_YMTLL.showLoading();
         }

         if(liveList_PTRLV!=null){
             // Resets the load-more footer before new data arrives, so paging can continue after
             // an earlier end-of-data state.
             liveList_PTRLV.loadComplete(true);
         }
         // Needs liveManager, which exists only after onCreateView, so recordPause cannot run
         // before the view is created. The filters applied are whatever setFilterDetails stored
         // most recently.
         liveManager.applyFilters(filterDetails);
         ((RecyclerView) liveList_PTRLV.getRefreshableView()).scrollToPosition(0);

         // page is not declared in this class. It is refreshed only when it is set.
         if(page!=null){
             YLogger.refreshPage(page);
         }
     }

     // 筛选特质
     public void setFilterDetails(List<ProdFilterEntity.FilterDetail> filterDetails) {
         // Calls liveAdapter and then recordPause, so this must not be called before onCreateView.
         this.filterDetails = filterDetails;

         liveAdapter.setSelFilterDatas(filterDetails);// 修改筛选头的数据

         // 重新加载数据
         recordPause();
     }

     public void setFilterList(List<ProdFilterEntity> filterList) {
         // Only stores the list. The controller keeps the reference it received at creation and
         // does not see a list assigned later.
         this.filterList = filterList;
     }

     @Override
     public String[] getBroadcastActions() {
         // An empty array, so the fragment listens for no broadcasts.
         return new String[]{};
     }


    @Override
    protected void onBroadcastMessage(String action, String from, Serializable extra) {
        super.onBroadcastMessage(action, from, extra);
    }

    private void onFirstPageLoaded() {
        if (!firstGroup) {

        }
    }

    private void onFirstGroupLoaded() {
        if (firstGroup) {

        }
    }

    /**
     * 滚动一屏埋点
     * @param first start
     * @param end end
     */
    private void trackVisibleItems(int first, int end) {
        // 同一起始位置不重复上报
        if (lastPreviewPos == first) {
            // Example: if two stops both begin at position 5, only the first one reports.
            return;
        }
        // Reports only when the first visible item is a live; if a header or another item type is
        // on top, the whole screen is skipped.
        if (liveAdapter == null || liveAdapter.isEmpty()
                || liveAdapter.getItem(first).getType() != LiveMainAdapter.VIEW_TYPE_LIVE) {
            return;
        }

        // The upper bound is clamped to the adapter. Example: first 5, end 9, itemCount 8 gives
        // lastPos 7, so positions 5 to 7 are scanned.
        int lastPos = liveAdapter.getItemCount() - 1;
        for (int i = first; i <= Math.min(end, lastPos); i++) {
            ListItem listItem = liveAdapter.getItem(i);
            Object itemData = listItem.getData();
            // Rows whose data is not a LiveEntity, such as headers, are skipped even inside the
            // visible range.
            if (itemData instanceof LiveEntity) {
                trackItemProducts((LiveEntity) itemData, String.valueOf(listItem.moduleIndex));
            }
        }

        // Recorded only after a report. An early return leaves the old value, so the same start
        // position is tried again at the next stop.
        lastPreviewPos = first;
    }

    /**
     * Sends one scroll event per product. Example: a live with three products logs three events
     * that share liveid, sellerid and module_index and differ only in sproductid. liveid and
     * sellerid are left out when their objects are null.
     */
    private void trackItemProducts(LiveEntity live, String module_index) {
        if (live.products != null && live.products.size() > 0) {
            for (int i = 0; i < live.products.size(); i++) {
                LiveEntity.PreviewProdInLive product = live.products.get(i);
                HashMap<String, String> map = new HashMap();
                if(live.live != null){
                    map.put("liveid", String.valueOf(live.live.id));
                }
                if(live.sellerInfo != null){
                    map.put("sellerid", String.valueOf(live.sellerInfo.id));
                }
                map.put("module_index", module_index);
                map.put("sproductid", product.id);
                EventLogger.logScroll("tab_"+countryFilter.id, map, "live_list_2");
            }
        }

    }

    /**
     * 界面销毁时
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes a recreated view show the loading layout again and allows
        // setUserVisibleHint to trigger a fresh load.
        firstLoad = true;
    }

}
