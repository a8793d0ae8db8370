/*
 * Wraps a RecyclerView in a vertical pull-to-refresh container and adds scroll-driven paging.
 * onScrolled records the first completely visible and last visible positions. Each scroll-state
 * change then derives whether the list is at the top or near the bottom. At an idle bottom it
 * calls loadMore, which shows the loading footer and fires the callback given to setLoadMore. The
 * caller ends each page with loadComplete or loadFailed. setLayoutManager must supply a
 * LinearLayoutManager before any scroll event, because the listener reads it directly.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreDefaultFootView;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.recycleview.RecycleViewUtils;

public class PullToRefreshRecycleView extends PullToRefreshBase implements RecycleListView {

    private LoadMoreDefaultFootView footView;
    private int itemCount = 1;
    private Callback2 loadMoreCallback;
    /**
     * Has no initializer: the base constructor calls createRefreshableView, which sets this field
     * before field initializers run, so adding one would reset it to null.
     */
    private RecyclerView recyclerView;
    private boolean noMoreData;
    private boolean topReached = true;
    private boolean bottomReached = false;
    private boolean nearBottom;
    public LinearLayoutManager layoutManager = null;
    /**
     * Blocks a second load-more request while one is in flight; only loadComplete clears it.
     */
    private boolean loading = false;
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(android.R.id.button1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // firstVisiblePosition is 0 only when item 0 is completely visible, and that is
                // what lets a pull-to-refresh start.
                topReached = firstVisiblePosition == 0;
                itemCount = layoutManager.getItemCount();
                // lastVisiblePosition is still 0 before onScrolled has run, and the list then
                // counts as at the bottom, so a short list that cannot scroll still loads its next
                // page on the first state change.
                if (lastVisiblePosition != 0) {
                    // Near the bottom means the last visible position is within three of the item
                    // count; with 20 items, positions 17 and up qualify.
                    nearBottom = itemCount - 3 <= lastVisiblePosition || itemCount == lastVisiblePosition;
                    // Only an idle list counts as at the bottom, so a fling past the end loads
                    // nothing until it stops.
                    bottomReached = newState == RecyclerView.SCROLL_STATE_IDLE && nearBottom;
                } else {
                    bottomReached = true;
                }
                if (bottomReached && !loading) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return topReached;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return bottomReached;
    }

    @Override
    public void setLoadMore(Callback2 loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        footView = new LoadMoreDefaultFootView(getContext());
        RecycleViewUtils.addFooterView(recyclerView, footView);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = (LinearLayoutManager) layoutManager;
    }

    @Override
    public void addHeaderView(View view) {
        RecycleViewUtils.addHeaderView(recyclerView, view);
    }

    /**
     * With no callback set nothing happens; with noMoreData the footer shows completion and the
     * callback is skipped.
     */
    public void loadMore() {
        if (this.loadMoreCallback != null) {
            updateFootState(true);
            if (!noMoreData) {
                loading = true;
                loadMoreCallback.call(null);
            }
        }
    }

    /**
     * Clears loading so the next arrival at the bottom can load again, ends any refresh animation,
     * then sets the footer from hasMoreData.
     */
    public void loadComplete(boolean hasMoreData) {
        this.noMoreData = !hasMoreData;
        this.loading = false;
        onRefreshComplete();
        updateFootState(false);
    }

    public void loadFailed() {
        // Kept true so scrolling does not retry; only a tap on the retry footer asks again.
        this.loading = true;
        onRefreshComplete();
        showRetry();
    }

    /**
     * noMoreData wins over isLoadingMore, so after the last page the footer stays on
     * showLoadComplete(false) until loadComplete(true) resets it; before setLoadMore there is no
     * footer and nothing changes.
     */
    private void updateFootState(boolean isLoadingMore) {
        if (footView != null) {
            if (noMoreData) {
                footView.showLoadComplete(false);
            } else if (isLoadingMore) {
                footView.showLoading();
            } else {
                footView.showLoadComplete(true);
            }
        }
    }

    /**
     * A tap on the error footer marks the list loading and calls the callback directly, without
     * loadMore's noMoreData check.
     */
    private void showRetry() {
        if (footView != null) {
            footView.showLoadError(0, "");
            footView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    loading = true;
                    updateFootState(true);
                    if (loadMoreCallback != null) {
                        loadMoreCallback.call(null);
                    }
                }
            });
        }
    }
}
