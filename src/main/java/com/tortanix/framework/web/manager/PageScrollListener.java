package com.tortanix.framework.web.manager;

import android.webkit.WebView;

/**
 * 页面滚动事件监听器。
 */
public interface PageScrollListener {
    /**
     * 页面开始加载
     */
    void onPageStartEvent(Object pageParams);

    /**
     * 页面加载完毕
     */
    void onPageCompletedEvent();

    /**
     * 标题收到
     *
     * @param view
     * @param title
     */
    void onReceivedTitle(WebView view, String title);

    /**
     * 加载进度改变
     *
     * @param view
     * @param newProgress
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 滚动条接触
     */
    void onScrollEvent(boolean isToButton);

    /**
     * 拖拽滚动条，响应事件
     *
     * @param l         当前x轴偏移量
     * @param t         当前y轴偏移量
     * @param oldl      前一个x轴偏移量
     * @param oldt      前一个y轴偏移量
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);

    /**
     * 滚动条在wap端事件，响应事件
     *
     * @param scrollX   当前x轴偏移量
     * @param scrollY   当前y轴偏移量
     * @param clampedX  是否达到x轴的边界
     * @param clampedY  是否达到y轴的边界
     */
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

}
