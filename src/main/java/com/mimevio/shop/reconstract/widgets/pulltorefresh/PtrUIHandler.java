package com.mimevio.shop.reconstract.widgets.pulltorefresh;

import com.mimevio.shop.reconstract.widgets.pulltorefresh.indicator.PtrIndicator;

/**
 * This interface is used for application to handle some operations when UI changed.
 */
public interface PtrUIHandler {

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     *
     * @param frame
     */
    public void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     *
     * @param frame
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    public void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */
    public void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * When the content view reaching above the header view
     *
     * @param frame
     * @param isUnderTouch     触摸操作 true 手指触摸滑动  false 自动回弹
     * @param status           状态
     * @param ptrIndicator     指示器
     */
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
