/*
 * Shows the main category page as a pull-to-refresh list, backed by CategoryAdapter and filled by
 * CategoryListManager. onViewCreated sets up the list and its LoadViewManager, then the adapter,
 * then the loader, and finally calls recordPause, which refreshes page tracking and reloads. The
 * loader takes both the adapter and the LoadViewManager, so it must be created after them. The
 * firstLoad flag decides whether a load result swaps the loading layout for the list or shows
 * retry. When scrolling stops, the operation, big, small and topic rows on screen are reported as
 * exposures, each type through its own tracking call.
 */
package com.mimevio.shop.reconstract.nhome.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryAdapter;
import com.mimevio.shop.reconstract.nhome.category.manager.CategoryListManager;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.tracker.YLogger;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.ptrlv_fragment_category)
    PullToRefreshListView refreshListView;
    /**
     * Shown over the list until the first load ends, and in its retry state if that load fails.
     */
    @BindView(R.id.ymtll_fragment_category)
    YMTLoadingLayout loadingLayout;
    /**
     * 适配器
     */
    private CategoryAdapter adapter;
    /**
     * 数据加载器
     */
    private CategoryListManager loader;
    /**
     * 加载视图管理器
     */
    private LoadViewManager loadViewManager;

    /**
     * 当前滚动屏内首个项目索引ID
     */
    private int scrollFirstVisible = 0;
    /**
     * 当前滚动屏内可视项目数量
     */
    private int scrollVisibleCount = 0;

    /**
     * Stays true until the first success. Only while it is true do load results change the list's
     * visibility and the loading layout.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and ButterKnife then fills refreshListView
        // and loadingLayout before any other setup uses them.
        View view = inflater.inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs first because it creates loadViewManager, which checkSessionTimeout later
        // passes to the loader.
        initListView();

        adapter = new CategoryAdapter(getActivity());
        refreshListView.setAdapter(adapter);

        // Retry and pull-to-refresh both reload through recordPause.
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPause();
            }
        });

        // The loader is created only after the adapter and loadViewManager exist, since both are
        // passed into it.
        checkSessionTimeout();

        // Starts the first load.
        recordPause();
    }

    /**
     * 初始化数据加载器
     */
    private void checkSessionTimeout() {
        // Both callbacks end the pull-to-refresh state, but only success also ends the load-more
        // state through finishLoad.
        loader = new CategoryListManager(adapter, loadViewManager, new BaseNetLoader
                .INetLoaderWrapper() {
            @Override
            public void onLoadSuccess(Object data) {
                if(firstLoad){
                    refreshListView.setVisibility(View.VISIBLE);
                    loadingLayout.hideAll();
                    firstLoad = false;
                }
                refreshListView.onRefreshComplete();
                loadViewManager.getLoadMorePresenter().finishLoad();
            }

            @Override
            public void onLoadFailed() {
                // A failure after a first success leaves the list and its rows as they are.
                if(firstLoad) {
                    refreshListView.setVisibility(View.INVISIBLE);
                    loadingLayout.showRetry();
                }
                refreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 初始化ListView 选项
     */
    private void initListView() {
        // The list starts out with no further page. The load-more listener checks loader for null
        // because it is set before checkSessionTimeout creates the loader.
        loadViewManager = new LoadViewManager(getActivity(), refreshListView.getRefreshableView());
        loadViewManager.getLoadMorePresenter().setHasMore(false);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loader != null) {
                    loader.loadMore();
                }
            }
        });
        // The transparent selector removes the highlight on pressed rows, and the list can still
        // be scrolled while a refresh runs.
        refreshListView.getRefreshableView().setSelector(android.R.color.transparent);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                recordPause();
            }
        });

        this.refreshListView.getRefreshableView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                return;
            }
        });
        // State 0 is SCROLL_STATE_IDLE: image loading resumes, the window last reported by
        // onScroll is logged and the scroll offset is written to the error log. State 2 is
        // SCROLL_STATE_FLING: image loading pauses. State 1, touch scrolling, is ignored.
        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case 0:
                        ImageLoader.getInstance().resume();
                        logVisibleItems(scrollFirstVisible, scrollVisibleCount);
                        Log.e(CategoryFragment.class.getName(), "X=" + view.getScrollY());
                        break;
                    case 2:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the latest window is kept, and logVisibleItems reads it once scrolling
                // stops.
                scrollFirstVisible = firstVisibleItem;
                scrollVisibleCount = visibleItemCount;
            }
        });
    }

    /**
     * 刷新页面统计并重新加载数据
     */
    public void recordPause() {
        // The tracking refresh needs the inherited page, while the reload needs only the loader.
        if (this.page != null) {
            YLogger.refreshPage(this.page);
        }

        if (null != loader) {
            loader.refresh();
        }
    }

    /**
     * 获取可视项内容，通过analytics统计用户数据
     *
     * @param firstVisible 首个可视项
     * @param count        一屏可视的项目个数
     */
    private void logVisibleItems(int firstVisible, int count) {
        if (null == adapter) {
            return;
        }
        // The bound is first + count, so every visible row is logged; e.g. first 0, count 5 logs
        // rows 0 to 4. The load-more footer, when visible, is no adapter row.
        for (int itemIndex = firstVisible; itemIndex < firstVisible + count && itemIndex < adapter.getCount(); itemIndex++) {
            ListItem listItem = adapter.getItem(itemIndex);
            if (null == listItem) {
                continue;
            }
            // Rows of types 1, 2 and 3 hold lists of CategoryEntity, and each entity is logged
            // through the tracking call for its section. Topic rows (type 4) are handled below.
            // Activity, title and divider rows (types 0, 5 and 6) are not logged.
            switch (adapter.getItemViewType(itemIndex)) {
                //大栏目
                case 2:
                    List<CategoryEntity> bigCategoryEntityList = (List<CategoryEntity>) listItem.getData();
                    for (int i = 0; i < bigCategoryEntityList.size(); i++) {
                        ClassificationLog.getInstance().trackBigListExposure(
                                bigCategoryEntityList.get(i).id
                                , bigCategoryEntityList.get(i).getPosInViewStr());
                    }
                    break;
                //小栏目
                case 3:
                    List<CategoryEntity> smallCategoryEntityList = (List<CategoryEntity>) listItem.getData();
                    for (int i = 0; i < smallCategoryEntityList.size(); i++) {
                        ClassificationLog.getInstance().trackSmallListExposure(
                                smallCategoryEntityList.get(i).id
                                , smallCategoryEntityList.get(i).getPosInViewStr());
                    }
                    break;
                //编辑推荐区
                case 1:
                    List<CategoryEntity> operationCategoryEntityList = (List<CategoryEntity>) listItem.getData();
                    for (int i = 0; i < operationCategoryEntityList.size(); i++) {
                        ClassificationLog.getInstance().trackEditListExposure(
                                operationCategoryEntityList.get(i).id
                                , operationCategoryEntityList.get(i).getPosInViewStr());
                    }
                    break;
                //专题
                case 4:
                    HomeTopicDataItem.SelectProduct selectProduct = (HomeTopicDataItem.SelectProduct) listItem.getData();
                    // A null topic skips only this row; later rows in this pass are still logged.
                    if (null == selectProduct) {
                        continue;
                    }
                    //专题产品曝光
                    if (selectProduct.list != null && selectProduct.list.size() >= 3) {
                        List<String> items = new ArrayList<>();
                        for (HomeTopicDataItem.TopicProduct data : selectProduct.list) {
                            items.add(data.id);
                        }
                        ClassificationLog.getInstance().trackSpecialTopicProductsExposure(items
                                , selectProduct.id, selectProduct.getPosInViewStr());
                    }
                    //标题曝光
                    ClassificationLog.getInstance().trackTopicInfoExposure(selectProduct.id
                            , selectProduct.getPosInViewStr());
                    break;
                default:
                    break;
            }
        }
    }
}
