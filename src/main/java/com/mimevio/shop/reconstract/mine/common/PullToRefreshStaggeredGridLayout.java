/*
 * Gives a staggered grid the same pull-to-refresh and paging behaviour, driven by an
 * ExStaggeredGridLayoutManager that setLayoutManager must install before any scrolling. onScrolled
 * stores per-span arrays. lastVisiblePositions receives each span's first completely visible
 * position, and firstVisiblePositions receives each span's last completely visible one. The
 * scroll-state listener reads indexes 0 and 1 of these arrays to judge top and bottom, and calls
 * loadMore at an idle bottom. loadComplete then clears the loading flag and refreshes the footer.
 * Starting a pull-to-refresh also requires the first child's top to be at or below the list's own
 * top.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreDefaultFootView;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.recycleview.ExStaggeredGridLayoutManager;
import com.tortanix.framework.ui.recycleview.RecycleViewUtils;

public class PullToRefreshStaggeredGridLayout extends PullToRefreshBase implements RecycleListView {

    private LoadMoreDefaultFootView footView;
    private int itemCount = 1;
    /**
     * Filled by onScrolled with each span's last completely visible position; null until the first
     * scroll callback.
     */
    public int[] firstVisiblePositions;
    /**
     * Filled by onScrolled with each span's first completely visible position; null until the
     * first scroll callback.
     */
    public int[] lastVisiblePositions;
    Callback2 loadMoreCallback;
    /**
     * Has no initializer, because the base constructor sets it through createRefreshableView
     * before field initializers run.
     */
    private RecyclerView recyclerView;
    boolean noMoreData;
    private boolean topReached = true;
    private boolean bottomReached = false;
    private boolean nearBottom;
    public ExStaggeredGridLayoutManager layoutManager = null;
    private boolean loading = false;

    public PullToRefreshStaggeredGridLayout(Context context, AttributeSet attrs) {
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
                // At the top when span 0's first completely visible item is position 0; before any
                // scroll callback the list counts as at the top.
                if (lastVisiblePositions != null) {
                    topReached = lastVisiblePositions[0] == 0;
                } else {
                    topReached = true;
                }
                itemCount = layoutManager.getItemCount();
                // Needs at least two spans, since index 1 is read. It is near the bottom when
                // either of the first two spans' last completely visible position is within three
                // of the item count; with 30 items, spans at 25 and 27 qualify through 27.
                if (firstVisiblePositions != null) {
                    nearBottom = itemCount - 3 <= firstVisiblePositions[0]
                            || itemCount == firstVisiblePositions[1]
                            || itemCount - 3 <= firstVisiblePositions[1]
                            || itemCount == firstVisiblePositions[0];

                    bottomReached = newState == RecyclerView.SCROLL_STATE_IDLE && nearBottom;
                } else {
                    // Before any scroll callback the list counts as at the bottom, so a list that
                    // never scrolls still asks for its next page.
                    bottomReached = true;
                }
                if (bottomReached && !loading) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Null is passed in, so the layout manager returns an array with one slot per
                // span, but only indexes 0 and 1 are read.
                lastVisiblePositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                firstVisiblePositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
            }
        });
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // False while the array is still null, or once span 0's first completely visible position
        // is past 1, so a pull can only begin near position 0 or 1.
        if (lastVisiblePositions != null && lastVisiblePositions[0] <= 1) {
            final View firstVisibleChild = ((RecyclerView) mRefreshableView).getChildAt(0);
            if (firstVisibleChild != null) {
                // Compares the first child's top edge with the RecyclerView's own top.
                return firstVisibleChild.getTop() >= ((RecyclerView) mRefreshableView).getTop();
            }
        }
        return false;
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
        this.layoutManager = (ExStaggeredGridLayoutManager) layoutManager;
    }

    @Override
    public void addHeaderView(View view) {
        RecycleViewUtils.addHeaderView(recyclerView, view);
    }

    /**
     * Same sequence as the linear container: the footer is updated first, and the callback fires
     * only while more data is expected.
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

    public void loadComplete(boolean hasMoreData) {
        this.noMoreData = !hasMoreData;
        this.loading = false;
        onRefreshComplete();
        updateFootState(false);
    }

    /**
     * Package-private so code in this package can redraw the footer; noMoreData takes precedence
     * over isLoadingMore.
     */
    final void updateFootState(boolean isLoadingMore) {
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

    static class RetryClickListener implements View.OnClickListener {
        final PullToRefreshStaggeredGridLayout layout;

        RetryClickListener(PullToRefreshStaggeredGridLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            this.layout.noMoreData = false;
            this.layout.updateFootState(true);
            if (this.layout.loadMoreCallback != null) {
                this.layout.loadMoreCallback.call(null);
            }
        }
    }
}
