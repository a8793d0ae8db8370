/*
 * Shows one category's detail list, opened through launch with a title and an id passed as intent
 * extras. onCreate reads the extras, builds the load-more and pull-to-refresh listeners, then the
 * adapter and CategoryDetailManager, and starts the first load. Pull-down, the retry button and
 * the load-more footer all call back into that manager. The manager reports through an
 * INetLoaderWrapper, whose callbacks switch between the loading layout and the list only on the
 * first result. Scroll callbacks pause image loading during flings and, when scrolling stops, log
 * exposure for the category entries on screen.
 */
package com.mimevio.shop.reconstract.nhome.category.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryDetailAdapter;
import com.mimevio.shop.reconstract.nhome.category.manager.CategoryDetailManager;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.views.HomeBannerView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.List;

/**
 * @desc 分类详情页
 */
public class CategoryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_include_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tbmv_category_detail_header_message)
    ActionBarMoreView msgView;
    @BindView(R.id.ymtll_category_detail)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.ptrlv_category_detail_list)
    PullToRefreshListView ptrListView;
    @BindView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter counterDown;

    private CategoryDetailAdapter adapter;
    private CategoryDetailManager loader;
    private LoadViewManager loadMoreManager;
    /**
     * Stays true until the first successful load. While it is true, each result decides whether
     * the list or the retry view is visible, and a failed first load leaves it true so a retry
     * gets the same handling.
     */
    private boolean isFirstLoad = true;
    /**
     * Latest values from onScroll, read only when scrolling goes idle.
     */
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    /**
     * First visible position of the last exposure report; -1 never matches a real position, so the
     * first idle report always runs.
     */
    private int lastExposedPosition = -1;

    private String categoryTitle;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail_layout);
        ButterKnife.bind(this);
        parseIntent();
        // initListeners must run before initLoader, because the LoadViewManager it creates is
        // passed to the CategoryDetailManager constructor; swapping them would hand the manager
        // null.
        initListeners();
        initLoader();
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // Called after initLoader so loader is set; otherwise the null check in refreshData would
        // skip the first load.
        refreshData();
        // The title only replaces the layout's text when the extra is non-empty.
        if (!TextUtils.isEmpty(categoryTitle))
            tvTitle.setText("" + categoryTitle);
        counterDown.setVisibility(View.GONE);
        beginPage("classification_2rd", "classification_2rd");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClassificationLog.getInstance().trackClassification2rdPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 回退
     */
    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        finish();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryTitle = intent.getStringExtra("category_detail_title");
            categoryId = intent.getStringExtra("category_detail_id");
        }
    }

    private void initLoader() {
        adapter = new CategoryDetailAdapter(this);
        ptrListView.setAdapter(adapter);
        // Success and failure both end the pull-to-refresh indicator; only success also tells the
        // load-more presenter that its load finished.
        loader = new CategoryDetailManager(adapter, loadMoreManager, categoryId, new BaseNetLoader.INetLoaderWrapper() {
            @Override
            public void onLoadSuccess(Object data) {
                if (isFirstLoad) {
                    ptrListView.setVisibility(View.VISIBLE);
                    loadingLayout.hideAll();
                    isFirstLoad = false;
                }
                ptrListView.onRefreshComplete();
                loadMoreManager.getLoadMorePresenter().finishLoad();
            }

            @Override
            public void onLoadFailed() {
                // Only a failed first load shows the retry view; later failures leave the list as
                // it is.
                if (isFirstLoad) {
                    ptrListView.setVisibility(View.INVISIBLE);
                    loadingLayout.showRetry();
                }
                ptrListView.onRefreshComplete();
            }
        });
    }

    private void initListeners() {
        //加载更多
        loadMoreManager = new LoadViewManager(this, ptrListView.getRefreshableView());
        loadMoreManager.getLoadMorePresenter().setHasMore(false);
        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loader is still null while onCreate runs this setup, since it is created
                // afterwards; the check covers a callback arriving before initLoader.
                if (loader != null)
                    loader.loadMore();
            }
        });

        //去掉ListView、GridView的下拉选择条
        ptrListView.getRefreshableView().setSelector(android.R.color.transparent);
        //刷新时允许滑动
        ptrListView.setScrollingWhileRefreshingEnabled(true);
        //下拉刷新监听
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });

        // Stops a banner's auto-scroll when its row is recycled, so an off-screen banner does not
        // keep cycling.
        ptrListView.getRefreshableView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (view instanceof HomeBannerView)
                    ((HomeBannerView) view).stopAutoScroll();
            }
        });
        //设置滑动监听
        loadMoreManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Touch scrolling matches no case, so image loading stays in whatever state the
                // last fling or idle left it.
                switch (i) {
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        // Exposure is logged only when scrolling settles, using the positions the
                        // last onScroll recorded.
                        reportExposure(firstVisibleItem, visibleItemCount);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstVisibleItem = i;
                visibleItemCount = i1;
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (loader != null)
            loader.refresh();
    }

    /**
     * 曝光埋点
     *
     * @param firstVisibleItemPosition ListView一屏中第一个可见的Item位置
     * @param visibleItemCount         ListView一屏中可见Item个数
     */
    public void reportExposure(int firstVisibleItemPosition, int visibleItemCount) {
        // Skips the report when the first visible position is unchanged. For example, two idle
        // stops both at position 3 log once, even if the visible count differs between them.
        if (lastExposedPosition != firstVisibleItemPosition) {
            if (adapter != null) {
                // Visits positions first to first + count - 1; for first 3 and count 5, items 3 to
                // 7, the load-more footer after the items left out.
                for (int i = firstVisibleItemPosition; i < firstVisibleItemPosition + visibleItemCount && i < adapter.getCount(); i++) {
                    ListItem listItem = adapter.getItem(i);
                    if (listItem != null) {
                        int itemType = adapter.getItemViewType(i);
                        switch (itemType) {
                            // Only rows of view type 1 are logged. Their data is a list of
                            // CategoryEntity, each entry logged with its id and position string;
                            // other types are ignored.
                            case 1:
                                List<CategoryEntity> entityList = (List<CategoryEntity>) listItem.getData();
                                if (entityList != null && !entityList.isEmpty()) {
                                    for (int j = 0; j < entityList.size(); j++) {
                                        CategoryEntity item = entityList.get(j);
                                        if (item != null)
                                            ClassificationLog.getInstance().trackGroupListExposure(item.id, item.getPosInViewStr());
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            // Updated even when adapter is null, so the same position is not retried.
            lastExposedPosition = firstVisibleItemPosition;
        }
    }

    /**
     * The extra keys here must match the ones parseIntent reads.
     */
    public static void launch(Context context, String categoryTitle, String categoryId) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("category_detail_title", categoryTitle);
        intent.putExtra("category_detail_id", categoryId);
        context.startActivity(intent);
    }
}
