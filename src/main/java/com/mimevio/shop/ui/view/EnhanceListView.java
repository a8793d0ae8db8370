/*
 * Extends ListView with a load-more footer, scroll-direction callbacks and a last-item-visible
 * callback, and stops intercepting mostly horizontal drags. During construction the footer is
 * added and the list's scroll listener is installed. That listener reacts only to scroll-state
 * changes, and each detection is gated by a flag that is off by default. Callers move the footer
 * between loading, error and finished states through the perform methods. A click on the footer
 * while it is in the error state acts as a retry: it switches back to loading and calls the
 * OnLoadMoreListener.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class EnhanceListView extends ListView {
    private OnScrollUpListener                mOnScrollUpListener;
    private OnScrollDownListener              mOnScrollDownListener;
    /**
     * Both flags start false, so no scroll callbacks fire until the matching setter turns them on.
     */
    private boolean                           isDetectLastItemVisiable;
    private boolean                           isDetectScrollDirection;
    /** used for detect load more */
    private OnLastItemVisiableListener        mOnLastItemVisiableListener;
    /** used for deteect scroll direction */
    private float                             prevDistanceToEnd = -1;
    private LoadingMoreView                   mLoadMoreView;
    private LoadingMoreView.OnLoadMoreListener mListener;

    public EnhanceListView(Context context) {
        this(context, null);
    }

    public EnhanceListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEnhanceListView();
    }

    /**
     * Total absolute travel since the last ACTION_DOWN plus the previous pointer position, kept
     * across calls to onInterceptTouchEvent.
     */
    float xDistance, yDistance, xLast, yLast;

    // 决定是否拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;// 首先将x，y轴距离设空
                xLast = ev.getX(); // 取得当前用户按下的x，y坐标
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Absolute steps are summed, so back-and-forth movement counts in full. For
                // example, steps of (x 10, y 4) then (x -6, y 3) give xDistance 16 and yDistance
                // 7.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // When horizontal travel is strictly larger, the list declines to intercept and
                // the touch stays with the child view. A tie falls through to the default ListView
                // handling.
                if (xDistance > yDistance) {
                    return false; // 横向移动距离更大时不拦截
                }
        }
        // 注意需要用 super. 来保证ListView本身的一些默认操作（比如ListView子项的点击）是有效的
        return super.onInterceptTouchEvent(ev);
    }

    private void initEnhanceListView() {
        // load more view
        mLoadMoreView = new LoadingMoreView(getContext());
        // Clicks do nothing unless the footer reports a load error, so taps while loading or
        // finished cannot trigger duplicate requests.
        mLoadMoreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mLoadMoreView.isLoadError()) {
                    mLoadMoreView.performLoading();
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                }
            }
        });
        addFooterView(mLoadMoreView);
        // scroll listener
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (isDetectScrollDirection) {
                    // The local names are swapped: offset holds the extent, current the offset and
                    // extent the range. distanceToEnd is the remaining content in screens. For
                    // example, range 3000, offset 1000 and extent 500 give 4.0.
                    final int offset = computeVerticalScrollExtent();
                    final int current = computeVerticalScrollOffset();
                    final int extent = computeVerticalScrollRange();
                    float distanceToEnd = (float) (extent - current) / offset;
                    // The -1 sentinel makes the first state change only record a baseline, with no
                    // callback. After that, a larger distance to the end means the list moved
                    // toward the top, so onScrollUp fires; equal values fire nothing.
                    if (prevDistanceToEnd == -1) {
                        prevDistanceToEnd = distanceToEnd;
                    } else {
                        if (distanceToEnd > prevDistanceToEnd) {
                            if (mOnScrollUpListener != null) {
                                mOnScrollUpListener.onScrollUp();
                            }
                        } else if (distanceToEnd < prevDistanceToEnd) {
                            if (mOnScrollDownListener != null) {
                                mOnScrollDownListener.onScrollDown();
                            }
                        }
                        prevDistanceToEnd = distanceToEnd;
                    }
                }

                if (isDetectLastItemVisiable) {
                    int firstVisiblePosition = view.getFirstVisiblePosition();
                    // The check runs on every state change, so the callback can fire repeatedly
                    // while the end stays visible. For example, with no headers, first position 10
                    // and 6 children against an adapter count of 16 gives 16 >= 16, which fires.
                    int childCount = view.getChildCount() - ((ListView) view).getHeaderViewsCount();
                    if (firstVisiblePosition + childCount >= (view.getAdapter().getCount() - ((ListView) view).getHeaderViewsCount())) {
                        if (mOnLastItemVisiableListener != null) {
                            mOnLastItemVisiableListener.onLastItemVisiable();
                        }
                    }
                }

            }

            // Left empty, so nothing is detected during continuous scrolling, only at state
            // transitions.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setDetectLastItemVisiable(boolean isDetectLastItemVisiable) {
        this.isDetectLastItemVisiable = isDetectLastItemVisiable;
    }

    public void setDetectScrollDirection(boolean isDetectScrollDirection) {
        this.isDetectScrollDirection = isDetectScrollDirection;
    }

    public void setOnScrollUpListener(OnScrollUpListener onScrollUpListener) {
        this.mOnScrollUpListener = onScrollUpListener;
    }

    public void setOnScrollDownListener(OnScrollDownListener onScrollDownListener) {
        this.mOnScrollDownListener = onScrollDownListener;
    }

    public void setOnLastItemVisiableListener(OnLastItemVisiableListener listener) {
        this.mOnLastItemVisiableListener = listener;
    }

    public View getLoadMoreView() {
        return mLoadMoreView;
    }

    /**
     * These delegate to the footer; its state decides whether a footer click retries.
     */
    public void performLoading() {
        if (mLoadMoreView != null) {
            mLoadMoreView.performLoading();
        }
    }

    public void performLoadError() {
        if (mLoadMoreView != null) {
            mLoadMoreView.performLoadError();
        }
    }

    public void performLoadFinish() {
        if (mLoadMoreView != null) {
            mLoadMoreView.performLoadFinish();
        }
    }

    public void performLoadFinish(boolean isNeedHide) {
        if (mLoadMoreView != null) {
            mLoadMoreView.performLoadFinish(isNeedHide);
        }
    }

    public boolean isLoadFinish() {
        // Unlike the perform methods, this has no null check; it relies on the footer created
        // during construction.
        return mLoadMoreView.isLoadFinish();
    }

    /**
     * This listener is called only from a retry click on the footer, not when the last item
     * becomes visible.
     */
    public void setOnLoadMoreListener(LoadingMoreView.OnLoadMoreListener listener) {
        mListener = listener;
    }

    public interface OnLastItemVisiableListener {
        public void onLastItemVisiable();
    }

    public interface OnScrollUpListener {
        public void onScrollUp();
    }

    public interface OnScrollDownListener {
        public void onScrollDown();
    }
}
