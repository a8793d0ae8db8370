/*
 * Shows the brand category page as a pull-to-refresh list, backed by CategoryBrandAdapter and
 * filled by CategoryBrandManager. onViewCreated sets up the list and its load-more footer, then
 * the adapter, then the loader, and starts a load through recordPause. The loader takes both the
 * adapter and the LoadViewManager, so this order matters. The loader callbacks swap the loading
 * layout for the list after the first success, or show retry if the first load fails.
 * Pull-to-refresh, retry and the first load all go through recordPause. When scrolling stops, the
 * brand rows on screen are reported as exposures.
 */
package com.mimevio.shop.reconstract.nhome.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryBrandAdapter;
import com.mimevio.shop.reconstract.nhome.category.manager.CategoryBrandManager;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.tracker.YLogger;

import java.util.List;

public class CategoryBrandFragment extends BaseFragment {
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.ptrlv_fragment_category)
    PullToRefreshListView refreshListView;
    /**
     * Covers the list until the first load ends, and shows its retry state if that load fails.
     */
    @BindView(R.id.ymtll_fragment_category)
    YMTLoadingLayout loadingLayout;
    /**
     * 适配器
     */
    private CategoryBrandAdapter adapter;

    /**
     * 数据加载器
     */
    private CategoryBrandManager brandLoader;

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
     * Stays true until the first successful load. While it is true, a failure hides the list and
     * shows retry; after that, failures leave the list as it is.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, then ButterKnife fills refreshListView and
        // loadingLayout, which onViewCreated relies on.
        View view = inflater.inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This must run first. It creates loadViewManager, which is passed to the loader below,
        // and it needs refreshListView to be bound already.
        checkSessionTimeout();

        adapter = new CategoryBrandAdapter(getActivity());
        refreshListView.setAdapter(adapter);

        // Both callbacks end the pull-to-refresh state and the load-more state, whether the load
        // succeeds or fails.
        brandLoader = new CategoryBrandManager(adapter, loadViewManager, new BaseNetLoader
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
                if(firstLoad) {
                    refreshListView.setVisibility(View.INVISIBLE);
                    loadingLayout.showRetry();
                }
                refreshListView.onRefreshComplete();
                loadViewManager.getLoadMorePresenter().finishLoad();
            }
        });

        // Retry takes the same reload path as pull-to-refresh.
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPause();
            }
        });

        // Starts the first load, now that brandLoader exists.
        recordPause();
    }

    /**
     * 初始化ListView 选项
     */
    private void checkSessionTimeout() {
        // Builds the load-more handling around the inner ListView. It starts out with no further
        // page.
        loadViewManager = new LoadViewManager(getActivity(), refreshListView.getRefreshableView());
        loadViewManager.getLoadMorePresenter().setHasMore(false);
        // This listener is set before brandLoader exists, so the null check skips any load-more
        // request made before onViewCreated creates the loader.
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (null != brandLoader) {
                    brandLoader.loadMore();
                }
            }
        });
        // The transparent selector removes the highlight on pressed rows. The list can still be
        // scrolled while a refresh runs.
        this.refreshListView.getRefreshableView().setSelector(android.R.color.transparent);
        this.refreshListView.setScrollingWhileRefreshingEnabled(true);
        this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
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
        // Scroll events arrive through the load-more presenter. State 0 is SCROLL_STATE_IDLE:
        // image loading resumes and the window last reported by onScroll is logged. State 2 is
        // SCROLL_STATE_FLING: image loading pauses. Touch scrolling, state 1, changes nothing.
        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case 0:
                        ImageLoader.getInstance().resume();
                        logVisibleItems(scrollFirstVisible, scrollVisibleCount);
                        break;
                    case 2:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the latest window is kept, and it is logged once scrolling stops.
                scrollFirstVisible = firstVisibleItem;
                scrollVisibleCount = visibleItemCount;
            }
        });
    }

    /**
     * 刷新页面统计并重新加载数据
     */
    public void recordPause() {
        // Page tracking is refreshed only when the inherited page is set. The reload runs whenever
        // the loader exists, whatever the page is.
        if (this.page != null) {
            YLogger.refreshPage(this.page);
        }

        if (null != brandLoader) {
            brandLoader.refresh();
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
        // The bound is first + count, so every visible row is logged; e.g. first 3,
        // count 4 logs rows 3, 4, 5 and 6. The load-more footer, when visible, is no adapter row.
        for (int itemIndex = firstVisible; itemIndex < firstVisible + count && itemIndex < adapter.getCount(); itemIndex++) {
            ListItem listItem = adapter.getItem(itemIndex);
            if (null == listItem) {
                continue;
            }
            // Only brand rows (type 0) are logged, with one exposure per brand that carries its id
            // and position string. Other row types, such as titles, are skipped.
            switch (adapter.getItemViewType(itemIndex)) {
                //品牌区
                case 0:
                    List<CategoryEntity> categoryEntityList = (List<CategoryEntity>) listItem.getData();
                    for (int i = 0; i < categoryEntityList.size(); i++) {
                        ClassificationLog.getInstance().trackBrandListExposure(
                                categoryEntityList.get(i).id
                                , categoryEntityList.get(i).getPosInViewStr());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
