/*
 * Adds paging to a ListView or a header/footer GridView. It appends a footer view, watches
 * scrolling, and asks the OnLoadMoreListener for the next page when the list settles near its end
 * or the footer is tapped. The loading, hasMore and hasError flags decide whether a request
 * starts. The caller ends each request with finishLoad, setHasMore or onLoadError, which reset
 * these flags and update the footer. Scroll events are passed on to an optional extra listener,
 * because this class occupies the list's single scroll-listener slot.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mimevio.shop.reconstract.widgets.gridview.GridViewWithHeaderAndFooter;

import java.lang.ref.WeakReference;

/**
 * ListView/GridView加载更多控制
 *
 */
public class LoadMoreController {

    /**
     * True from a request to the listener until the caller replies; blocks new requests in
     * between.
     */
    private boolean loading;
    private boolean hasMore = true;//默认 更多
    private boolean loadOnScrollEnd = true;//自动加载更多
    private boolean useDefaultFootHeight = false;//使用默认的Foot高度
    private OnLoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Set by onLoadError. It stops scroll-triggered loading until finishLoad or setHasMore clears
     * it, but a footer tap still calls loadMore.
     */
    private boolean hasError = false;
    private LoadMoreView footView;
    // 绑定的ListView
    private WeakReference<AbsListView> listRef;
    /**
     * Strong reference to the same list, passed to the foot-height helpers.
     */
    private View targetView;

    public LoadMoreController(View target, LoadMoreView footView) {
        this.footView = footView;
        attachTo(target);
    }

    /**
     * Targets that are not an AbsListView are ignored: no footer and no listeners are added, and
     * listRef stays null.
     */
    private void attachTo(View target) {
        if (target instanceof AbsListView) {
            listRef = new WeakReference<AbsListView>((AbsListView) target);
            targetView = target;
            // Only a ListView or a GridViewWithHeaderAndFooter gets the footer; other AbsListView
            // types still get the listeners.
            if (target instanceof ListView) {
                ((ListView) listRef.get()).addFooterView((View) footView);
            } else if (target instanceof GridViewWithHeaderAndFooter) {
                ((GridViewWithHeaderAndFooter) listRef.get()).addFooterView((View) footView);
            }
            bindListeners();
        }
    }

    private void bindListeners() {
        // Replaces any scroll listener already on the list; register extra listeners through
        // setOnScrollListener instead.
        listRef.get().setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean mIsEnd;

            // A load is considered only when scrolling comes to rest, using the end flag stored by
            // the latest onScroll.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部
                if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
                    onReachEnd();
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Near-end test: with 20 items, first visible 12 and 4 visible, 12 + 4 = 16 >= 20
                // - 1 - 3 = 16, so it is true. The end counts as reached once the visible range
                // comes within about four positions of the total.
                mIsEnd = (firstVisibleItem + visibleItemCount >= totalItemCount - 1 - 3);
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });

        ((View) footView).setOnClickListener(new View.OnClickListener() {
            // A footer tap skips the hasError and auto-load checks in onReachEnd, so it serves as
            // a retry after an error.
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    private void loadMore() {

        // 加载中..
        if (loading)
            return;

        // With nothing more to load, the footer shows the no-more state and no request is sent.
        if (hasMore) {
            loading = true;
            if (footView != null) {
                footView.showLoading();
            }

            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            footView.showLoadComplete(hasMore);
        }
    }

    private void onReachEnd() {
        if (hasError) {
            return;
        }

        if (loadOnScrollEnd) { // 滚动结束后自动加载更多
            loadMore();
        } else { // 手动点击加载更多
            if (hasMore && !loading) {
                footView.showWaitToLoad();
            }
        }
    }

    /**
     * 加载完成
     */
    public void finishLoad() {
        finishLoad(false);
    }

    public void finishLoad(boolean skipFootHeight) {
        finishLoadWithTip(skipFootHeight, true);
    }

    /**
     * Sets hasMore back to true, so the next scroll near the end requests again; call
     * setHasMore(false) afterwards to stop paging.
     */
    public void finishLoadWithTip(boolean skipFootHeight, boolean showTip) {
        hasMore = true;
        loading = false;
        hasError = false;
        if (footView != null) {
            footView.showLoadComplete(showTip);
        }

        // skipFootHeight lets a caller keep the footer at its current height.
        if (useDefaultFootHeight && !skipFootHeight) {
            LoadMoreFootUtils.setDefaultFootHeight(targetView, footView);
        }
    }

    /**
     * 是否加载更多
     *
     * @param value true/false
     */
    public void setHasMore(boolean value) {
        hasError = false;
        loading = false;
        hasMore = value;
        if (footView != null) {
            footView.showLoadComplete(value);
        }
        // When paging ends and default height is in use, the footer shrinks to 1 pixel through
        // resetFootHeight.
        if (!value && useDefaultFootHeight) {
            LoadMoreFootUtils.resetFootHeight(targetView, footView);
        }
    }

    /**
     * 加载发生错误
     */
    public void onLoadError(int errCode, String errMsg) {
        // Clearing loading here lets a footer tap send a fresh request.
        loading = false;
        hasError = true;

        if (footView != null) {
            footView.showLoadError(errCode, errMsg);
        }
    }

    /**
     * 回调接口：加载更多
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;

    }

    public void setNoMoreText(String endText) {
        footView.setNoMoreTipText(endText);
    }

    /**
     * 设置 是否使用默认的foot高度
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // With false, reaching the end only shows the tap hint, and the request waits for a footer
        // tap.
        loadOnScrollEnd = autoLoadMore;
    }

    public void setUseDefaultFootHeight(boolean useDefaultFootHeight) {
        this.useDefaultFootHeight = useDefaultFootHeight;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }
}
