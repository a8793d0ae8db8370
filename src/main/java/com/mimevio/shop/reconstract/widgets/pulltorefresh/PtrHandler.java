package com.mimevio.shop.reconstract.widgets.pulltorefresh;

import android.view.View;

/**
 * To check whether can do refresh or not. This is very useful when contains listview or other views which can scroll. 
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     *
     * @param frame
     */
    public void onRefreshBegin(final PtrFrameLayout frame);
}
