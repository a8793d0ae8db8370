/*
 * Shows one home tab as a pull-to-refresh list whose rows HomeOverseaLoaderGroup loads into
 * HomeOverseaAdapter, and reports which rows were seen each time scrolling stops. The tab entity
 * arrives in the arguments. onViewCreated first builds the adapter, loader and list wiring in
 * checkSessionTimeout, then starts loading through recordPause, which pull-to-refresh, retry, the
 * session-timeout hook and a first-time visibility change all reuse. The firstLoad flag stays true
 * until a load succeeds and decides whether a failure shows the retry screen. Scroll callbacks
 * keep the visible range in fields that trackExposure reads, and lastExposedPosition suppresses
 * repeat reports for the same first row.
 */
package com.mimevio.shop.reconstract.nhome.ui;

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
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.nhome.adapter.HomeOverseaAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.manager.HomeOverseaLoaderGroup;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductTagView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeOverseaFragment extends BaseFragment {

    /**
     * Both views stay null until onCreateView binds them, which is why several callbacks check
     * listView before use.
     */
    @BindView(R.id.ymtll_fragment_oversea)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.ptrlv_fragment_oversea_list)
    PullToRefreshRecycleView listView;

    /**
     * Read back from the arguments in onCreate; null when no arguments were set, and then the page
     * id texts fall back to empty.
     */
    private HomeTabDataItem.HomeTabEntity tabEntity;

    private HomeOverseaLoaderGroup dataLoader;

    private HomeOverseaAdapter adapter;

    /**
     * Page id as text, fixed in onCreate and sent with every exposure event except the type 0
     * banner, which reads tabEntity.pageId directly.
     */
    private String pageIdText;

    /**
     * True until the first successful load; while true, a failed load shows the full retry screen
     * and becoming visible triggers another reload.
     */
    private boolean firstLoad = true;

    /**
     * The tab entity travels in the arguments bundle under "instance_data", so it is restored when
     * Android recreates the fragment; onCreate reads it back with the same key.
     */
    public static HomeOverseaFragment newInstance(HomeTabDataItem.HomeTabEntity tabEntity) {
        final HomeOverseaFragment fragment = new HomeOverseaFragment();
        final Bundle args = new Bundle();
        args.putSerializable("instance_data", tabEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus only delivers events to this
        // fragment while it exists.
        EventBus.getDefault().register(this);
        final Bundle args = getArguments();
        if (args != null) {
            tabEntity = (HomeTabDataItem.HomeTabEntity) args.getSerializable("instance_data");
        }
        pageIdText = tabEntity != null ? String.valueOf(tabEntity.pageId) : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_oversea_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and dataLoader must exist before recordPause runs; otherwise recordPause
        // skips dataLoader.refresh() and nothing loads.
        checkSessionTimeout();
        recordPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment has a view, so listView, bound in onCreateView,
        // is only read after binding.
        if (isVisibleToUser && isVisible() && listView.getVisibility() == View.VISIBLE) {
            // Only reloads while no load has succeeded yet, so switching back to an already loaded
            // tab does not refetch.
            if (firstLoad) {
                recordPause();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the adapter with the tab's page id and corner mark type, hands the adapter to the
     * loader group, attaches both to the list through RecycleBuilder, and hooks up refresh, retry,
     * load-more and scroll handling.
     */
    private void checkSessionTimeout() {
        final String pageId = tabEntity != null ? tabEntity.pageId : "";
        final String cornerMarkType = tabEntity != null ? String.valueOf(tabEntity.moduleType) : "";

        adapter = new HomeOverseaAdapter(getActivity(), pageId);
        adapter.setCornerMarkType(cornerMarkType);

        // The loader group gets the tab's request list and fills the adapter itself; these
        // callbacks only update the loading overlay and the list's refresh and load-more state.
        dataLoader = new HomeOverseaLoaderGroup(cornerMarkType, pageId, tabEntity.getOverseaRequestList(), adapter, new BaseNetLoader.INetLoaderWrapper() {
            @Override
            public void onLoadSuccess(Object loader) {
                if (firstLoad) {
                    firstLoad = false;
                }
                // Clears any loading or retry overlay and ends the pull-to-refresh animation once
                // data has arrived.
                loadingLayout.hideAll();
                listView.onRefreshComplete();
            }

            @Override
            public void onLoadFailed() {
                // After a first success, a failure only marks the list's load-more as failed and
                // leaves existing rows visible instead of covering them with the retry screen.
                if (firstLoad) {
                    loadingLayout.showRetry();
                }
                if (listView != null) {
                    listView.loadFailed();
                }
            }

            @Override
            public void onLoadAllOver() {
                if (listView != null) {
                    // Passes false here, while recordPause passes true before each reload.
                    listView.loadComplete(false);
                }
            }
        });

        final RecycleBuilder builder = new RecycleBuilder(getActivity(), listView);
        builder.setLayoutType(RecycleBuilder.LayoutType.Linearout);
        builder.setAdapter(adapter);
        // Reaching the end of the list asks the loader group for its next page; pull-down and the
        // retry button instead go through recordPause.
        builder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object o) {
                if (dataLoader != null) {
                    dataLoader.loadMore();
                }
            }
        });
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object o) {
                recordPause();
            }
        });
        builder.build();

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPause();
            }
        });

        ((RecyclerView) listView.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports only when scrolling comes to rest, using the range the last onScrolled
                // call stored, so intermediate scroll positions are never reported.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                        trackExposure(firstVisiblePosition, visibleCount);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = manager.findFirstVisibleItemPosition();
                // For rows 2 through 6 visible, this stores 4, one less than the row count; the
                // inclusive upper bound in trackExposure makes up for it.
                visibleCount = manager.findLastVisibleItemPosition() - firstVisiblePosition;
            }
        });
    }

    @Override
    protected void onSessionTimeout() {
        recordPause();
    }

    /**
     * Logs a refresh event, refreshes the page, resets the list's load-more state, and clears
     * lastExposedPosition so the next idle scroll reports again even at the same first row; then
     * it asks the loader group to reload from the start.
     */
    public void recordPause() {
        EventLogger.logRefresh("", null, "app_home_page");

        refreshPage();

        if (listView != null) {
            listView.loadComplete(true);
        }

        lastExposedPosition = -1;

        if (dataLoader != null) {
            dataLoader.refresh();
        }
    }

    /**
     * EventBus calls this on the main thread for every CardShowNoInterestedEvent posted while the
     * fragment is registered.
     */
    public void onEventMainThread(GlobalProductCardView.CardShowNoInterestedEvent event) {
        refreshGuessViews();
    }

    /**
     * Clears the "not interested" state on the guess product views.
     */
    private void refreshGuessViews() {
        if (listView == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) listView.getRefreshableView();
        if (recyclerView == null) {
            return;
        }
        // Only views currently attached to the RecyclerView are visited; rows that are scrolled
        // off or recycled are not touched here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null && view instanceof HomeGuessProductView) {
                ((HomeGuessProductView) view).resetNoInterested();
            }
            if (view != null && view instanceof HomeGuessProductTagView) {
                ((HomeGuessProductTagView) view).resetNoInterested();
            }
        }
    }

    /**
     * Written by onScrolled and read when scrolling goes idle; both stay 0 until the first
     * onScrolled call.
     */
    private int firstVisiblePosition;
    private int visibleCount;
    /**
     * -1 matches no real first row, so the first idle scroll after creation or after recordPause
     * always reports.
     */
    private int lastExposedPosition = -1;

    /**
     * Reports exposure of the visible items, once for each new first visible position.
     */
    public void trackExposure(int firstVisiblePosition, int visibleCount) {

        // Deduplication goes only by first row: if the list settles with the same first row but a
        // different visible count, nothing is reported.
        if (lastExposedPosition == firstVisiblePosition) {
            return;
        }

        // With no adapter or tab entity nothing is reported, but lastExposedPosition is still
        // updated below. When the list is empty the first position is -1 and visibleCount is 0, so
        // the loop runs from 0 to -1 and does nothing.
        if (adapter != null && tabEntity != null) {
            // The upper bound is first + visibleCount inclusive. For first 2 and visibleCount 4,
            // this reports positions 2 to 6.
            for (int i = Math.max(firstVisiblePosition, 0); i <= firstVisiblePosition + visibleCount; i++) {
                ListItem item = adapter.getItem(i);
                if (item != null) {
                    // Each row type carries a different data object, so each case casts getData()
                    // to that type's class. Types that are not listed report nothing.
                    switch (item.getType()) {
                        // Type 0 holds one HomeOverseaEntity and reports its id with the tab's raw
                        // pageId.
                        case 0:
                            final HomeOverseaDataItem.HomeOverseaEntity entity = (HomeOverseaDataItem.HomeOverseaEntity) item.getData();
                            if (entity != null) {
                                HomePageLog.getInstance().trackYhtBannerExposure(entity.id, tabEntity.pageId);
                            }
                            break;
                        // Type 3 reports every product in prodList, each with its posInView turned
                        // into text.
                        case 3:
                            final HomeGuessGlobalProductDataItem guessItem = (HomeGuessGlobalProductDataItem) item.getData();
                            if (guessItem != null) {
                                if (guessItem.prodList != null && !guessItem.prodList.isEmpty()) {
                                    for (int j = 0; j < guessItem.prodList.size(); j++) {
                                        GlobalProductEntity globalProductEntity = guessItem.prodList.get(j);
                                        HomeTrackingFactory.getListener().onHomeRecommendScroll(globalProductEntity.id, globalProductEntity.posInView + "", pageIdText);
                                    }
                                }
                            }
                            break;
                        // The labels of a type 4 item are reported only when prodList is
                        // non-empty, each label name with its index in labelList as text.
                        case 4:
                            final HomeGuessGlobalProductDataItem tagItem = (HomeGuessGlobalProductDataItem) item.getData();
                            // As in case 3, prodList is null-checked here. Only the first
                            // product of the tag item is reported.
                            if (tagItem != null && tagItem.prodList != null && !tagItem.prodList.isEmpty()) {
                                HomeTrackingFactory.getListener().onHomeRecommendScroll("" + tagItem.prodList.get(0).id, "" + tagItem.prodList.get(0).posInView, pageIdText);
                                if (tagItem.labelList != null) {
                                    for (int j = 0; j < tagItem.labelList.size(); j++) {
                                        HomeTrackingFactory.getListener().onHomeRecommendTagsScroll(tagItem.labelList.get(j).name, "" + j, pageIdText);
                                    }
                                }
                            }
                            break;
                        // Types 8, 10 and 9 each hold a list of entries and report every non-null
                        // entry with its own posInView text; only type 8 skips an empty list
                        // explicitly, and an empty list makes no calls in the other two either.
                        case 8:
                            final List<OverseaOperationDataItem.OverseaOperationEntity> dataList0 = (List<OverseaOperationDataItem.OverseaOperationEntity>) item.getData();
                            if (dataList0 != null && !dataList0.isEmpty()) {
                                for (int j = 0; j < dataList0.size(); j++) {
                                    OverseaOperationDataItem.OverseaOperationEntity e = dataList0.get(j);
                                    if (e != null) {
                                        HomePageLog.getInstance().trackCategoryExposure(String.valueOf(e.id), e.getPosInViewStr(), pageIdText);
                                    }
                                }
                            }
                            break;
                        case 10:
                            final List<CategoryEntity> dataList1 = (List<CategoryEntity>) item.getData();
                            if (dataList1 != null) {
                                for (int j = 0; j < dataList1.size(); j++) {
                                    final CategoryEntity e = dataList1.get(j);
                                    if (e != null) {
                                        HomePageLog.getInstance().trackBrandExposure(e.id, e.getPosInViewStr(), pageIdText);
                                    }
                                }
                            }
                            break;
                        case 9:
                            final List<OverseaBannerDataItem.OverseaBannerEntity> dataList2 = (List<OverseaBannerDataItem.OverseaBannerEntity>) item.getData();
                            if (dataList2 != null) {
                                for (int j = 0; j < dataList2.size(); j++) {
                                    final OverseaBannerDataItem.OverseaBannerEntity e = dataList2.get(j);
                                    if (e != null) {
                                        HomePageLog.getInstance().trackThemeBannerExposure(String.valueOf(e.id), e.getPosInViewStr(), pageIdText);
                                    }
                                }
                            }
                            break;
                        // Type 7 holds one discount goods entity and reports only its id.
                        case 7:
                            final OverseaDiscountGoodsDataItem.OverseaDiscountGoodsEntity entity1 = (OverseaDiscountGoodsDataItem.OverseaDiscountGoodsEntity) item.getData();
                            if (entity1 != null) {
                                HomePageLog.getInstance().trackLimitedProductExposure(entity1.id, pageIdText);
                            }
                            break;
                    }
                }
            }
        }

        // Recorded even when nothing was reported, so a later call with the same first row returns
        // early.
        lastExposedPosition = firstVisiblePosition;
    }
}
