/*
 * Scroll listener that keeps the latest first visible position and visible count from onScroll. It
 * passes them to scrollResult only when scrolling goes idle, so subclasses act once per stop
 * rather than on every scroll frame.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import android.widget.AbsListView;

public abstract class CartScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Values from the most recent onScroll call; both are 0 until onScroll first runs.
     */
    private int first;
    private int vCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == SCROLL_STATE_IDLE)
        {
            scrollResult(first, vCount);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount)
    {
        first = firstVisibleItem;
        vCount = visibleItemCount;
    }

    /**
     * 滚动停止时回调首个可见项位置与可见项数量
     */
    public abstract void scrollResult(int first, int vCount);
}
