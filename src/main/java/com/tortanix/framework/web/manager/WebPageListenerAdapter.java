/*
 * Gives empty bodies for every PageScrollListener callback plus onLoadResource, so a listener can
 * extend this class and override only the events it needs; each method ignores its arguments.
 */
package com.tortanix.framework.web.manager;

import android.webkit.WebView;

public class WebPageListenerAdapter implements PageScrollListener {
    @Override
    public void onPageStartEvent(Object from) {
    }

    @Override
    public void onPageCompletedEvent() {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }

    @Override
    public void onScrollEvent(boolean isScrolling) {

    }
}
