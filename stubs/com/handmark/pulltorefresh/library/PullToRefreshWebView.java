// Stand-in for the pull-to-refresh library's com.handmark.pulltorefresh.library.PullToRefreshWebView
// (customised, unpublished build): a WebView inside PullToRefreshBase, ready to pull from the start when
// the page is scrolled to its top and from the end when it is scrolled to its bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshWebView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView web = getRefreshableView();
        float contentHeight = web.getContentHeight() * getResources().getDisplayMetrics().density;
        return web.getScrollY() >= Math.floor(contentHeight) - web.getHeight();
    }
}
