/*
 * Gathers settings for a pull-to-refresh RecyclerView through chained setters and applies them in
 * build. setAdapter wraps the item adapter in a HeaderAndFooterRecyclerViewAdapter. build chooses
 * a layout manager from the container type and layoutType and gives it to both the RecyclerView
 * and the container. It then adds the header, decoration, refresh and load-more hooks, and pauses
 * image loading while the list moves. The adapter, span count, layout type, header, decoration
 * flag and listeners must be set before build, which reads them once. showFooter, hideFooter and
 * getItem need setAdapter first. addPageScrollListener reports the visible range each time
 * scrolling stops.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.ui.recycleview.ExStaggeredGridLayoutManager;
import com.tortanix.framework.ui.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.tortanix.framework.ui.recycleview.HeaderSpanSizeLookup;

/**
 * @desc 构建RecycleView
 */
public class RecycleBuilder {

    /**
     * build casts this to RecycleListView, so it must be one of the containers that implement it.
     */
    private PullToRefreshBase<RecyclerView> pullToRefresh;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    private int spanCount = 2;
    private SimpleItemAnimator itemAnimator;
    private View headerView;
    private YMTRecycleAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private Callback2 loadMoreListener;
    private Callback2 refreshListener;
    private ExStaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Written by the page scroll listener on every scroll and read when scrolling stops; both
     * start at 0.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private LayoutType layoutType = LayoutType.Linearout;
    private boolean useDefaultDecoration;

    public enum LayoutType {
        Linearout,
        GridLayout,
        StagLayout
    }

    public RecycleBuilder(Context context, PullToRefreshBase<RecyclerView> pullToRefresh) {
        this.context = context;
        this.pullToRefresh = pullToRefresh;
        this.recyclerView = pullToRefresh.getRefreshableView();
    }

    public RecycleBuilder build() {
        RecycleListView recycleListView = (RecycleListView) this.pullToRefresh;
        // In a linear container the default layoutType gives a vertical LinearLayoutManager, and
        // any other value gives an ExGridLayoutManager built from spanCount and the wrapped
        // adapter.
        if (this.pullToRefresh instanceof PullToRefreshRecycleView) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            if (layoutType == LayoutType.Linearout) {
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            } else {
                layoutManager = new ExGridLayoutManager(context, spanCount, headerFooterAdapter);
            }
        } else if (this.pullToRefresh instanceof PullToRefreshStaggeredGridLayout) {
            // A staggered container forces layoutType to StagLayout whatever was set, so the
            // decoration and scroll code below take the staggered path.
            layoutManager = new ExStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            staggeredLayoutManager = (ExStaggeredGridLayoutManager) layoutManager;
            // The span lookup is built on the wrapped adapter, so setAdapter must run before
            // build.
            staggeredLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(headerFooterAdapter, staggeredLayoutManager.getSpanCount()));
            // With GAP_HANDLING_NONE the manager does not close gaps by itself; the idle handler
            // below calls invalidateSpanAssignments to recompute span placement.
            staggeredLayoutManager.setGapStrategy(ExStaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setHasFixedSize(false);
            layoutType = LayoutType.StagLayout;
        }
        recyclerView.setAdapter(headerFooterAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The shared ImageLoader pauses while the list is dragged or settling and resumes
                // when it is idle, so new image loads wait until scrolling stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        if (layoutType == LayoutType.StagLayout) {
                            staggeredLayoutManager.invalidateSpanAssignments();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The container gets the same manager because its own scroll listener queries it for the
        // top and bottom checks.
        recycleListView.setLayoutManager(layoutManager);
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        if (headerView != null) {
            recycleListView.addHeaderView(headerView);
        } else {
            // A staggered list with no header view still gets an empty LinearLayout as its header.
            if (layoutType == LayoutType.StagLayout) {
                recycleListView.addHeaderView(new LinearLayout(context));
            }
        }
        // A default is made only when requested and none was set. This runs after layoutType may
        // have been forced to StagLayout, so a staggered container gets the staggered spacing.
        if (useDefaultDecoration && itemDecoration == null) {
            itemDecoration = createDefaultDecoration();
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // refreshListener is called without a null check, so setRefreshListener must run before
        // the user can pull.
        this.pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshListener.call(null);
            }
        });
        // A null listener still adds the footer, but loadMore then does nothing.
        recycleListView.setLoadMore(loadMoreListener);
        return this;
    }

    public RecycleBuilder setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public RecycleBuilder showFooter() {
        // Requires setAdapter first; it changes whatever footer view the wrapped adapter holds.
        headerFooterAdapter.getFooterView().setVisibility(View.VISIBLE);
        return this;
    }

    public RecycleBuilder hideFooter() {
        headerFooterAdapter.getFooterView().setVisibility(View.GONE);
        return this;
    }

    public RecycleBuilder setAdapter(YMTRecycleAdapter adapter) {
        this.adapter = adapter;
        // Each call builds a new wrapper, and build uses the latest one; calling this after build
        // does not replace the RecyclerView's adapter.
        this.headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        return this;
    }

    public RecycleBuilder setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /**
     * 设置是否使用默认计算的间距, 如果要使用自定义的间距, 传入false
     */
    public void setUseDefaultDecoration(boolean useDefaultDecoration) {
        this.useDefaultDecoration = useDefaultDecoration;
    }

    /**
     * Returns null for Linearout, so linear lists get no default spacing.
     */
    private RecyclerView.ItemDecoration createDefaultDecoration() {
        RecyclerView.ItemDecoration itemDecoration = null;
        if (layoutType == LayoutType.GridLayout) {
            itemDecoration = createGridDecoration();
        } else if (layoutType == LayoutType.StagLayout) {
            itemDecoration = createStaggeredDecoration();
        }
        return itemDecoration;
    }

    public RecycleBuilder setLoadMoreListener(Callback2 loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    public void setRefreshListener(Callback2 refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Returns null when the item's data is null or prints as an empty string; otherwise the cast
     * to T is unchecked, so a wrong type fails with ClassCastException at the caller's assignment.
     */
    public <T> T getItem(int index) {
        T t = null;
        Object value = adapter.getItem(index).getData();
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            t = (T) adapter.getItem(index).getData();
        }
        return t;
    }

    public void addPageScrollListener(final VarargsCallback rang) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // layoutType is read on every scroll, so it reflects any change build made, such
                // as StagLayout for a staggered container.
                switch (layoutType) {
                    case Linearout:
                        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
                        firstVisiblePosition = linearLayout.findFirstVisibleItemPosition();
                        lastVisiblePosition = linearLayout.findLastVisibleItemPosition();
                        break;
                    case StagLayout:
                        // The arrays get at least two slots so that index 1 below exists even with
                        // a single span.
                        int[] firstPositions = staggeredLayoutManager.findFirstVisibleItemPositions(new int[Math.max(2, staggeredLayoutManager.getSpanCount())]);
                        int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(new int[Math.max(2, staggeredLayoutManager.getSpanCount())]);
                        // Example: first positions {10, 9} give 9, and last positions {14, 16, 15}
                        // give 16.
                        if (firstPositions != null && firstPositions.length > 0) {
                            // Takes the smaller position of the first two spans for first visible,
                            // and the largest span position for last visible.
                            firstVisiblePosition = Math.min(firstPositions[0], firstPositions[1]);
                        }
                        if (lastPositions != null && lastPositions.length > 0) {
                            lastVisiblePosition = lastPositions[0];
                            for (int position : lastPositions) {
                                lastVisiblePosition = Math.max(lastVisiblePosition, position);
                            }
                        }
                        break;
                    case GridLayout:
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                        lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        break;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Skips the callback while both positions are 0, as before any scroll or
                        // when only item 0 is visible.
                        if (firstVisiblePosition != 0 || lastVisiblePosition != 0) {
                            rang.call(firstVisiblePosition, lastVisiblePosition);
                        }
                        break;
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Offsets are in dp (4 left, 4 right, 8 bottom) and are converted to pixels by
     * SimpleItemDecoration; the staggered builder uses the same values.
     */
    private SimpleItemDecoration createGridDecoration() {
        SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(spanCount);
        simpleItemDecoration.setLeftOffset(4);
        simpleItemDecoration.setRightOffset(4);
        simpleItemDecoration.setBottomOffset(8);
        return simpleItemDecoration;
    }

    private SimpleItemDecoration createStaggeredDecoration() {
        SimpleItemDecoration simpleItemDecoration = new SimpleItemDecoration(spanCount);
        simpleItemDecoration.setLeftOffset(4);
        simpleItemDecoration.setRightOffset(4);
        simpleItemDecoration.setBottomOffset(8);
        return simpleItemDecoration;
    }
}
