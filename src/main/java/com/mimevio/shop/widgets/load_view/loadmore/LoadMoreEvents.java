/*
 * Drives a load-more footer under an AbsListView. It attaches the footer and watches scrolling.
 * When the user stops scrolling near the end, or taps the footer, it asks the LoadMoreHandler for
 * more items. Four flags shared by the methods (mHasMore, mIsLoading, mLoadError, mAutoLoadMore)
 * decide whether reaching the bottom loads, only prompts, or does nothing. Once a load starts, the
 * caller reports the outcome through resetLoadMore, shouldLoadMore or loadMoreError, which are the
 * calls that clear mIsLoading. Each report also tells the LoadMoreUIHandler which footer state to
 * show.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mimevio.shop.reconstract.widgets.gridview.GridViewWithHeaderAndFooter;

public class LoadMoreEvents {
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;

    private boolean mHasMore = true;
    private boolean mIsLoading;
    private View parentView;
    private boolean mAutoLoadMore = true;
    private AbsListView mAbsListView;
    private boolean mIsGoneLoadMoreAtNoMoreData = false; /* loadmoreview显示，还是隐藏 */
    /**
     * Set by loadMoreError. While it is true, reaching the bottom does nothing, but a footer tap
     * still loads.
     */
    private boolean mLoadError = false;

    private AbsListView.OnScrollListener onScrollListener;

    /**
     * The view must be an AbsListView and the handler must also be a View, because both are cast.
     * A footer is added only for a ListView or a GridViewWithHeaderAndFooter.
     */
    public LoadMoreEvents(View view, LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
        init(view);
    }

    private void init(View view) {
        mAbsListView = (AbsListView) view;
        parentView = view;
        if (view instanceof ListView) {
            ((ListView) mAbsListView).addFooterView((View) mLoadMoreUIHandler);
        } else if (view instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) mAbsListView).addFooterView((View) mLoadMoreUIHandler);
        }
        initEvent();
    }

    private void initEvent() {
        // Takes over the list's scroll listener, so other code must register through
        // setOnScrollListener to keep getting events. Those events are forwarded after this
        // listener handles them.
        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Holds the last near-end result from onScroll, which is read when scrolling settles.
            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load is triggered only when the scroll comes to rest near the end, not on
                // every onScroll call while the list moves.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mIsEnd) {
                    onReachBottom();
                }

                if (LoadMoreEvents.this.onScrollListener != null) {
                    LoadMoreEvents.this.onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                /* 是否滚动到底部 */
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 4) {
                    // Near the end means the last visible position is within four of the total.
                    // With 20 items, first 10 and 6 visible, 16 >= 16 sets the flag. With first 9,
                    // 15 < 16 clears it.
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }

                if (LoadMoreEvents.this.onScrollListener != null) {
                    LoadMoreEvents.this.onScrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
            }
        });

        ((View) mLoadMoreUIHandler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap skips the error and auto-load checks in onReachBottom, so it can load
                // after loadMoreError or in manual mode.
                tryToPerformLoadMore();
            }
        });
    }

    private void tryToPerformLoadMore() {
        // Repeat triggers during a load are dropped until a reset or error call clears the flag.
        if (mIsLoading) {
            return;
        }
        if (mHasMore) {
            // If no LoadMoreHandler is set, the footer still shows loading and this flag stays set
            // until a reset call.
            mIsLoading = true;
            if (mLoadMoreUIHandler != null) {
                mLoadMoreUIHandler.onLoading();
            }
            if (mLoadMoreHandler != null) {
                mLoadMoreHandler.onLoadMore();
            }
        } else {
            // With nothing left, the footer is only refreshed to its no-more state.
            mLoadMoreUIHandler.onLoadFinish(mHasMore);
        }
    }

    /**
     * 触底事件
     */
    private void onReachBottom() {
        if (mLoadError) {
            return;
        }

        // In manual mode the footer only switches to its waiting prompt, and only when more data
        // exists and no load is running.
        if (mAutoLoadMore) {
            tryToPerformLoadMore();
        } else if (mHasMore && !mIsLoading) {
            mLoadMoreUIHandler.onWaitToLoadMore();
        }
    }

    /**
     * 重置
     */
    public void resetLoadMore() {
        // Same as resetLoadMore(false, true): a non-empty result with more items expected.
        resetLoadMore(false);
    }

    public void resetLoadMore(boolean emptyResult) {
        resetLoadMore(emptyResult, true);
    }

    public void resetLoadMore(boolean emptyResult, boolean hasMore) {
        // mHasMore follows hasMore, which also drives what the footer shows.
        mHasMore = hasMore;
        mIsLoading = false;
        mLoadError = false;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(hasMore);
        }
        // In hide mode this restores the full footer height unless the result was empty;
        // shouldLoadMore is the call that shrinks it.
        if (mIsGoneLoadMoreAtNoMoreData && !emptyResult) {
            LoadMoreUtils.toVisibleLoadMoreView(parentView, mLoadMoreUIHandler);
        }
    }

    /**
     * 重置加载更多
     *
     * @param loadMore
     */
    public void shouldLoadMore(boolean loadMore) {
        mLoadError = false;
        mIsLoading = false;
        mHasMore = loadMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(loadMore);
        }

        // Unlike resetLoadMore, this never restores the footer. With hide mode on and no more
        // data, it shrinks the footer to one pixel.
        if (!loadMore && mIsGoneLoadMoreAtNoMoreData) {
            LoadMoreUtils.toGoneLoadMoreView(parentView, mLoadMoreUIHandler);
        }
    }

    /**
     * 加载更多出错
     *
     * @param errorCode
     * @param errorMessage
     */
    public void loadMoreError(int errorCode, String errorMessage) {
        mIsLoading = false;
        // mHasMore is left unchanged. Auto loading stays off until resetLoadMore or shouldLoadMore
        // clears the error.
        mLoadError = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(errorCode, errorMessage);
        }
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        mLoadMoreHandler = loadMoreHandler;
    }

    /**
     * 自定义没有更多时的提示文案
     *
     * @param text
     */
    public void setNoMoreTipText(String text) {
        mLoadMoreUIHandler.setNoMoreTipText(text);
    }

    /**
     * 自定义等待加载更多文案
     *
     * @param text
     */
    public void setWaitLoadMoreTipText(String text) {
        mLoadMoreUIHandler.setWaitToLoadMoreText(text);
    }

    /**
     * 自动加载更多（默认自动加载更多）
     *
     * @param mAutoLoadMore
     */
    public void setIsAutoLoadMore(boolean mAutoLoadMore) {
        // Read on each bottom hit, so the change applies from the next one.
        this.mAutoLoadMore = mAutoLoadMore;
    }

    /**
     * 无数据时，隐藏LoaddMoreView(默认不隐藏LoadMoreView)
     *
     * @param isGone
     */
    public void setIsGoneLoadMoreAtNoMore(boolean isGone) {
        // Read only by resetLoadMore and shouldLoadMore; setting it does not resize the footer by
        // itself.
        mIsGoneLoadMoreAtNoMoreData = isGone;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Receives every scroll event after this class's own handling; null stops the forwarding.
        this.onScrollListener = onScrollListener;
    }
}
