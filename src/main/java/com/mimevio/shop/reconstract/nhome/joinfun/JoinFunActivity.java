/*
 * Shows a pull-to-refresh list of product rows, loads them page by page from the network, and logs
 * which products the user has seen. onCreate binds the views and builds the load-more helper in
 * setupListView. It then hands the adapter and that helper to a JoinFunManager, whose callback
 * swaps the loading layout for the list on the first success or shows retry on a first failure.
 * Pull-down, the retry button and onCreate all go through refresh(), and reaching the list end
 * asks the manager for the next page. The scroll listener keeps the visible range in two fields,
 * and each time scrolling stops reportExposure logs the products in that range.
 */
package com.mimevio.shop.reconstract.nhome.joinfun;

import android.os.Bundle;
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
import com.mimevio.shop.reconstract.nhome.joinfun.adapter.JoinFunAdapter;
import com.mimevio.shop.reconstract.nhome.joinfun.manager.JoinFunManager;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.OthersBuyLog;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.tracker.YLogger;

import java.util.List;

/**
 * Description :大家来凑热闹
 */
public class JoinFunActivity extends BaseActivity {

    @BindView(R.id.ymtll_join_fun_home)
    YMTLoadingLayout loadingLayout;

    @BindView(R.id.ptrlv_join_fun_list)
    PullToRefreshListView refreshListView;

    @BindView(R.id.tbmv_home_header_message)
    ActionBarMoreView msgView;

    @BindView(R.id.tv_include_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter counterDown;

    private JoinFunAdapter adapter;
    /**
     * Created in onCreate after setupListView, so the load-more listener registered in
     * setupListView has to check it for null.
     */
    private JoinFunManager loader;
    /**
     * Built in setupListView and passed into the loader, so it must exist before the loader is
     * constructed.
     */
    private LoadViewManager loadView;
    /**
     * Read from the launching intent's "pageId" extra, null if the extra is absent, and forwarded
     * to every product row through the adapter.
     */
    private String pageId;

    /**
     * First visible row index and visible row count as last reported by onScroll; reportExposure
     * reads them when scrolling stops.
     */
    private int firstVisible = 0;
    private int visibleCount = 0;

    /**
     * True until the first successful load; it decides whether a result swaps the loading layout
     * or retry screen, or only ends the refresh animation.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_fun_layout);

        // Must run before any view field is touched, since the fields stay null until bound.
        ButterKnife.bind(this);

        pageId = getIntent().getStringExtra("pageId");

        tvTitle.setText("凑热闹");
        // The shared title bar includes a countdown that this page does not use.
        counterDown.setVisibility(View.GONE);

        // Runs before the loader is built because the loader takes loadView, which setupListView
        // creates.
        setupListView();

        adapter = new JoinFunAdapter(this, pageId);
        refreshListView.setAdapter(adapter);
        loader = new JoinFunManager(adapter, loadView, new BaseNetLoader.INetLoaderWrapper() {
            @Override
            public void onLoadSuccess(Object object) {
                // Only the first success reveals the list and hides the loading layout; later
                // successes just stop the pull-to-refresh spinner and the load-more footer.
                if (firstLoad) {
                    refreshListView.setVisibility(View.VISIBLE);
                    loadingLayout.hideAll();
                    firstLoad = false;
                }
                refreshListView.onRefreshComplete();
                loadView.getLoadMorePresenter().finishLoad();
            }
            @Override
            public void onLoadFailed() {
                // A failure before any data arrived hides the list and offers retry; once data has
                // been shown, a failed refresh keeps the old rows on screen.
                if (firstLoad) {
                    refreshListView.setVisibility(View.INVISIBLE);
                    loadingLayout.showRetry();
                }
                refreshListView.onRefreshComplete();
            }
        });

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // Starts the first page load; the loading layout stays in front until it returns.
        refresh();

        beginPage("others_buy", "others_buy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back to the page counts again.
        OthersBuyLog.getInstance().trackOthersBuyPage();
    }

    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        finish();
    }

    private void setupListView() {
        loadView = new LoadViewManager(this, refreshListView.getRefreshableView());
        // Load-more starts off; the first page arrives through refresh, not through this listener.
        loadView.getLoadMorePresenter().setHasMore(false);
        loadView.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Needed because this listener is installed before onCreate creates the loader.
                if (loader != null) {
                    loader.loadMore();
                }
            }
        });

        // Transparent selector so tapping a row shows no highlight.
        refreshListView.getRefreshableView().setSelector(android.R.color.transparent);
        // Lets the user keep scrolling while a pull-to-refresh is in progress.
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }
        });


        refreshListView.getRefreshableView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
            }
        });

        loadView.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Scrolling has stopped: image loading resumes and the products in the rows
                    // now on screen are logged.
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        reportExposure(firstVisible, visibleCount);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    // Image requests pause during a fling so rows that only flash past do not
                    // start loads.
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
                visibleCount = visibleItemCount;
            }
        });
    }

    public void refresh() {
        // page is inherited from BaseActivity; when it is null the page log is skipped but the
        // data still reloads.
        if (page != null) {
            YLogger.refreshPage(page);
        }

        if (loader != null) {
            loader.refresh();
        }
    }

    private void reportExposure(int start, int count) {
        if (adapter != null) {
            // Stops at whichever comes first, start + count or the adapter's end; e.g. start 3,
            // count 4 with 5 rows checks only rows 3 and 4.
            for (int i = start; i < start + count && i < adapter.getCount(); ++i) {
                ListItem listItem = adapter.getItem(i);
                if (listItem != null) {
                    // Only view type 0 rows are logged: their data is a List of HomeJoinFunEntity,
                    // and each non-null entity is reported with its id and posInView as a string.
                    // Divider rows and null items are skipped.
                    switch (adapter.getItemViewType(i)) {
                        case 0:
                            List joinFunEntities = (List) listItem.getData();
                            if (joinFunEntities != null) {
                                for (int j = 0; j < joinFunEntities.size(); ++j) {
                                    HomeJoinFunDataItem.HomeJoinFunEntity entity = (HomeJoinFunDataItem.HomeJoinFunEntity) joinFunEntities.get(j);
                                    if (entity != null) {
                                        OthersBuyLog.getInstance().trackOthersBuyProductExposure(entity.id, String.valueOf(entity.posInView));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
