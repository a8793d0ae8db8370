package com.tortanix.framework.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.manager.PageScrollListener;
import com.tortanix.framework.web.manager.WebManager;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;

import java.util.Map;

/**
 * web view
 *
 */

public abstract class BaseWebView extends WebView {
    /**
     * Assigned by the subclass in init. Most methods below dereference it directly, so it must be
     * set before any load, touch or lifecycle callback.
     */
    protected WebManager webManager;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract void init(Context context);

    //加载url
    @Override
    public void loadUrl(String url) {
        loadUrl(url, null, null);
    }

    public void loadUrl(String url, Map<String, String> addParams, Map<String, String> headParams) {
        // A null or empty url is ignored without notifying the manager.
        if (!TextUtils.isEmpty(url)) {
            //如果javascript:开头则直接使用原生
            if (url.startsWith("javascript:")) {
                super.loadUrl(url);
            }
            //http,https,file的话加载传入的url
            else {
                url = ApiEndpoints.toAbsoluteUrl(url);
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                    url = "http://" + url;
                }
                // The manager is told of the load before parameters are added, so it sees the url
                // without them, and it is told even if the load then fails.
                webManager.onPageLoad(url);
                // A failure while appending params or loading is logged, and the page does
                // not load.
                try {
                    url = webManager.buildUrlWithParams(url, addParams);
                    super.loadUrl(url, headParams);
                } catch (Exception e) {
                    Log.e("BaseWebView", "loadUrl failed: " + url, e);
                }
            }
        }
    }

    public void loadUrlNoParam(String url) {
        loadUrlNoParam(url, null);
    }

    public void loadUrlNoParam(String url, Map<String, String> headParams) {
        // Unlike loadUrl, this skips the empty check, the scheme prefix and parameter building;
        // only the absolute-url conversion is applied.
        url = ApiEndpoints.toAbsoluteUrl(url);
        webManager.onPageLoad(url);
        super.loadUrl(url, headParams);
    }

    public void evaluateJavascript(String url) {
        // WebView.evaluateJavascript exists from API 19. Older versions fall back to loading the
        // string as a url, and no result is delivered.
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(url, null);
        } else {
            super.loadUrl(url);
        }
    }

    public WebManager getWebManager() {
        return webManager;
    }

    public WebViewBridge getBridgeManager() {
        // Null-safe, unlike the other accessors, so recycle can call it even when no manager or
        // bridge was created.
        return webManager != null ? webManager.getJsBridge() : null;
    }

    public String getOriginUrl() {
        return webManager.getPageUrl();
    }

    //返回页面
    public boolean goBackPage() {
        return webManager.goBackIfPossible();
    }

    //回收
    public void recycle() {
        webManager.release();
        if (getBridgeManager() != null) {
            getBridgeManager().recycle();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        webManager.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        webManager.onVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        webManager.destroyIfPaused();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the manager's enabled flag is false, move events are consumed here and in
        // onTouchEvent, which blocks drag scrolling while down and up events still reach the page.
        if (!getWebManager().enabled && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!getWebManager().enabled && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    //监听滑动到底部
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (webManager.getListener() != null) webManager.getListener().onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    //监听滑动方法,获取滑动距离
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (webManager.getListener() != null) webManager.getListener().onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 以下两个方法设置WebPageListenerAdapter监听后才可以使用
     */
    public void setPageEventListener(WebPageListenerAdapter listener) {
        webManager.setListener(listener);
    }

    public PageScrollListener getPageEventListener() {
        return webManager.getListener();
    }

    /**
     * Called from page script through YmtSdk.scrollEvent; it does nothing if no listener is set.
     */
    public void dispatchScrollEvent(boolean isScrollToBottom) {
        if (getPageEventListener() != null) {
            getPageEventListener().onScrollEvent(isScrollToBottom);
        }
    }

}
