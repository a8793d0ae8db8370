/*
 * Owns one WebView's setup and lifecycle, and is the hub that the WebView and Chrome clients call
 * back into. setupWebView binds the view to shared singletons and the JS bridge, configures
 * settings and the user agent, and registers the JavaScript interface. Page events then arrive
 * through onPageStart, onPageFinish, onTitleReceived and onProgressUpdate and go on to the
 * PageScrollListener. Window visibility drives pause and resume, and the paused flag gates
 * destroyIfPaused. The static setTrustedHosts builds a host pattern shared by every instance,
 * which isExternalUrl and isExternalUri use to decide whether a URL leaves the app.
 */
package com.tortanix.framework.web.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.UrlUtils;
import com.tortanix.framework.web.YmtSdk;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.cache.DefaultHttpCacheHandler;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebPageEvent;
import com.tortanix.framework.web.model.YmtSdkContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WebManager {
    protected WebView webView;
    private String pageUrl;
    private WebViewBridge jsBridge;
    private PageScrollListener listener;
    private boolean paused = false;
    private boolean cacheEnabled = true;
    private boolean debugMode = false;
    public boolean enabled = true;

    private UserStatusMonitor pageState = new UserStatusMonitor();
    private WebContextItem contextItem = WebContextItem.getInstance();

    public void setupWebView(WebView webView) {

        // Binding must come first, because the rest of the method reads this.webView.
        bindWebView(webView);

        // Network images stay blocked until onPageFinish clears the flag, so text and scripts load
        // first.
        WebSettings webSettings = this.webView.getSettings();

        //延迟加载图片
        webSettings.setBlockNetworkImage(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String cacheDirPath = webView.getContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(cacheDirPath);

        // 开启 Application Caches 功能
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        // 50 * 1024 * 1024 = 52,428,800 bytes for the application cache.
        webSettings.setAppCacheMaxSize(50 * 1024 * 1024);

        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        //Android 5.0 webview混合内容设置。
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The user agent is applied after the other settings; applyUserAgent starts from the
        // current user agent string and appends to it.
        applyUserAgent();

        addJsBridge();
    }

    private void bindWebView(WebView webView) {
        this.webView = webView;
        WebPageEvent.getInstance().setWebView(webView);
        YmtSdkContext.getInstance().getItem().setWebView(webView);
        pageState.setWebView(webView);

        // A bridge set before this call is pointed at the new view; a bridge set later through
        // setJsBridge is not rebound here.
        if (jsBridge != null) {
            jsBridge.setWebView(webView);
        }

        //MainActivity以外的页面开启H5硬件加速
        if (!TextUtils.equals(webView.getContext().getClass().getName(), "com.mimevio.shop.reconstract.MainActivity")) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void applyUserAgent() {
        String appType = contextItem.appType;
        if (TextUtils.isEmpty(appType)) {
            // An empty appType falls back to this fixed value.
            appType = "saohuoApp";
        }
        // The extra tokens are appended to the system user agent rather than replacing it, so the
        // string ends with " User-Agent/<appType> appVersion/<version> DeviceId=<token>
        // Channel=<channel>".
        StringBuilder wvUserAgent = new StringBuilder(webView.getSettings().getUserAgentString());
        wvUserAgent.append(" User-Agent/").append(appType);
        wvUserAgent.append(" appVersion/").append(PackageUtils.loadVersionName(webView.getContext()));
        wvUserAgent.append(" DeviceId=").append(contextItem.getDeviceToken());
        wvUserAgent.append(" Channel=").append(contextItem.getAppChannel());

        webView.getSettings().setUserAgentString(wvUserAgent.toString());
    }

    public void addJsBridge() {
        YmtSdk ymtSdk = new YmtSdk(webView);
        // Page scripts reach the YmtSdk object under the global name Ymt.
        webView.addJavascriptInterface(ymtSdk, "Ymt");
    }

    /**
     * 由Activity或Fragment触发的控件可见性改变事件，View.onVisibilityChanged事件，
     * 不可见时进行缓存
     *
     * @param visibility
     */
    public void onVisibilityChanged(int visibility) {
        // Hiding the view persists the cache through allowCache(true).
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            allowCache(true);
        }
    }

    /**
     * 由Activity或Fragment触发的控件可见性改变事件，View.onWindowVisibilityChanged事件，
     * 主要用于控制WebView的pause/resume事件。
     *
     * @param visibility
     */
    public void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            try {
                // onPause and onResume are looked up by reflection; a failed lookup or call is
                // only logged, and the paused flag is set either way.
                Method onPause = WebView.class.getMethod("onPause");
                onPause.invoke(webView);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            paused = true;
        } else if (visibility == View.VISIBLE) {
            try {
                Method onResume = WebView.class.getMethod("onResume");
                onResume.invoke(webView);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            // When the view becomes visible, the shared page-event singleton is pointed back at
            // this view, checkUserStatus runs with the stored pageUrl, and page events are bubbled
            // to the page.
            WebPageEvent.getInstance().setWebView(webView);
            // 检查用户状态是否有外部变化。
            pageState.checkUserStatus(pageUrl);

            //视图可见了，进行1.页面事件冒泡刷新，2.取消暂停标记。
            WebPageEvent.getInstance().bubbleEvent(webView);
            paused = false;
        }
    }

    /**
     * 已暂停时清除视图，避免内存占用。
     */
    public void destroyIfPaused() {
        // Does nothing unless onWindowVisibilityChanged last marked the view as paused; unlike
        // release, it leaves the webView field set.
        if (paused) {
            if (webView != null) {
                try {
                    webView.removeAllViews();
                    webView.destroy();
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

    /**
     * 回调事件，用于暴露给WebViewClient友好监听。
     *
     * @param view
     * @param url
     */
    public void onPageStart(WebView view, String url, Object params) {
        // 页面开始加载时重置注入状态。
        if (jsBridge != null) {
            // Resetting the flag makes the bridge treat the new page as not yet injected.
            jsBridge.setJsInjected(false);
        }

        if (getListener() != null) {
            getListener().onPageStartEvent(params);
        }
    }

    /**
     * 回调事件，用于暴露给WebViewClient友好监听。
     *
     * @param view
     * @param url
     */
    public void onPageFinish(WebView view, String url) {
        //加载图片
        view.getSettings().setBlockNetworkImage(false);

        if (listener != null) {
            listener.onPageCompletedEvent();
        }
    }

    public void onTitleReceived(WebView view, String url) {
        if (listener != null) {
            listener.onReceivedTitle(view, url);
        }
    }

    public void onProgressUpdate(WebView view, int newProgress) {
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 生成加上参数的Url
     *
     * @param urlPath
     * @param params
     * @return
     */
    public String buildUrlWithParams(String urlPath, Map<String, String> params) {
        Uri uri = Uri.parse(urlPath);
        if (uri == null) {
            return "";
        }

        if (params == null) {
            params = new HashMap<>();
        }

        Map<String, Object> queryParams = UrlUtils.parseQueryString(uri.getEncodedQuery());
        queryParams.putAll(params);

        if (contextItem.isLogin()) {
            queryParams.put("UserId", contextItem.getUserId());
            queryParams.put("AccessToken", contextItem.getAccessToken());
        } else {
            queryParams.put("UserId", "nil");
            queryParams.put("AccessToken", "nil");
        }
        //---------通用用户信息----------
        queryParams.put("DeviceId", contextItem.deviceId);
        queryParams.put("imei", contextItem.imei);
        queryParams.put("DeviceToken", contextItem.deviceToken);

        return UrlUtils.buildUrl(uri, queryParams);
    }

    /**
     * 修改页面缓存方式，可以避免Activity页面缓存
     *
     * @param cacheEnabled
     */
    public boolean allowCache(boolean cacheEnabled) {
        // The parameter shadows the field, and the early return checks the field. With caching off
        // or in debug mode, nothing is persisted and true is returned; otherwise the argument goes
        // to persistCache.
        if (!this.cacheEnabled || debugMode) {
            return true;
        }
        DefaultHttpCacheHandler handler = new DefaultHttpCacheHandler();
        return handler.persistCache(cacheEnabled);
    }

    public void setPageUrl(String url) {
        // Only the first non-empty URL is kept; later calls, including those from onPageLoad,
        // leave it unchanged.
        if (TextUtils.isEmpty(pageUrl)) {
            this.pageUrl = url;
        }
    }

    /**
     * 页面加载的时候执行用户逻辑状态监听
     *
     * @param pageUrl
     */
    public void onPageLoad(String pageUrl) {
        setPageUrl(pageUrl);
        pageState.syncLoginState();
    }

    public WebView getWebView() {
        return webView;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    //region JsBridge

    public void setJsBridge(WebViewBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public WebViewBridge getJsBridge() {
        return this.jsBridge;
    }

    //endregion

    //region Helper Methods.

    public boolean goBackIfPossible() {
        boolean canHandled = false;

        // Returns false when there is no history, so the caller handles back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            canHandled = true;
        }
        return canHandled;
    }

    public void clearImageCache(Context context) {
        EasyImage.with(context).tag("WebImage").option().clearCache(true);
    }

    public void release() {
        try {
            if (webView != null) {
                // After release, webView is null, so getWebView returns null until setupWebView
                // binds a view again.
                EasyImage.release(webView.getContext());
                webView.stopLoading();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWebUrl(String url) {
        if (url.contains("data:image")) {
            return false;
        }
        return url.contains("://");
    }

    //endregion

    public PageScrollListener getListener() {
        return listener;
    }

    public void setListener(PageScrollListener listener) {
        this.listener = listener;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }


    /**
     * Shared by all instances. It stays null until setTrustedHosts receives a non-empty list, and
     * while it is null isExternalUri treats every URI as internal.
     */
    private static Pattern hostPattern = null;

    /**
     * 设置受信任的站点
     *
     * @param hosts
     */
    public static void setTrustedHosts(List<String> hosts) {
        // A null or empty list leaves any earlier pattern in place.
        if (hosts == null || hosts.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String h : hosts) {
            // Wildcard prefixes are dropped and each host is quoted. So [*.example.com,
            // example.org] becomes ^(.*\.+)?(?:\Qexample.com\E|\Qexample.org\E)$, which matches
            // example.com and a.example.com but not badexample.com.
            h = h.replace("*.", "");
            sb.append(Pattern.quote(h) + "|");
        }
        String sbStr = sb.toString();
        if (sbStr.endsWith("|")) {
            sbStr = sbStr.substring(0, sbStr.length() - 1);
        }
        if (!TextUtils.isEmpty(sbStr)) {
            hostPattern = Pattern.compile("^(.*\\.+)?(?:" + sbStr + ")$");
        }
    }


    /**
     * 是否是外部url
     *
     * @param url
     * @return
     */
    public static boolean isExternalUrl(Context context, String url) {
        // An empty or null URL counts as internal.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return isExternalUri(context, Uri.parse(url));
    }

    /**
     * 是否是外部uri
     *
     * @param uri
     * @return
     */
    public static boolean isExternalUri(Context context, Uri uri) {
        // With no pattern, a missing URI, or a URI without a host, the answer is internal.
        if (hostPattern == null || uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }

        String url = uri.toString();

        //ymtapi,ymatou的白名单
        String host = uri.getHost().toLowerCase();
        if (host.equals("mimevio.com") || host.endsWith(".mimevio.com") || url.startsWith("ymtapi://") || hostPattern.matcher(host).find()) {
            return false;
        }

        return true;
    }

}
