/*
 * Base for deciding how a navigated URL is loaded. The default answers Open for every URL, and
 * shouldInterceptUrl only defers to checkLoadingStatus, so subclasses override the latter.
 */
package com.tortanix.framework.web.manager;

public abstract class AbstractUrlRewriter {
    protected WebManager manager;

    public AbstractUrlRewriter(WebManager manager) {
        this.manager = manager;
    }

    /**
     * AbstractWebViewClient handles each value differently: Open consumes the navigation, Self
     * reloads the URL in the current WebView, and Nothing lets the WebView load it itself.
     */
    public enum LoadingStatus {
        Open,
        Self,
        Nothing,
    }

    /**
     * 检查url的加载方式，默认为Open
     */
    public LoadingStatus checkLoadingStatus(String url) {
        return LoadingStatus.Open;
    }

    /**
     * 拦截url时的加载方式
     */
    public LoadingStatus shouldInterceptUrl(String url) throws Exception {
        return checkLoadingStatus(url);
    }
}
