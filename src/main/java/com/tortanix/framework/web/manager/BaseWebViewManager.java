/*
 * Owns one WebView and sets it up: settings, a custom User-Agent, the JavaScript interface and
 * bridge, login state and page-event forwarding. The client wrappers call back into it for page
 * start and finish, URL checks and the cache flag. The hosting view forwards visibility and detach
 * events so the manager can pause, resume, save cached resources or destroy the WebView.
 * setUpWebView must run before any method that uses webView, and recycle ends that use. A static
 * compiled domain whitelist is shared by all instances and consulted through isForbiddenDomain.
 */
package com.tortanix.framework.web.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.http.proxy.AbstractCacheResolver;
import com.tortanix.framework.http.proxy.DefaultCacheResolver;
import com.tortanix.framework.web.YmtSdk;
import com.tortanix.framework.hybrid.YmtSdkContext;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.UrlUtils;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebPageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseWebViewManager {

    private static final String HTTP_REQUEST_USER_AGENT = "saohuoApp";
    private static final String HTTP_REQUEST_USER_AGENT_SELLER = "sellerApp";
    private static final String HTTP_REQUEST_VERSION = "appVersion";

    /**
     * Holds the first non-empty URL loaded, which later loads do not replace; login refresh uses
     * it on resume.
     */
    private String originUrl;

    private WebContextItem userItem;

    protected WebView webView;

    private WebViewBridge bridgeManager;

    /**
     * Set when the view is hidden and cleared when it is shown; onDetachedFromWindow destroys the
     * WebView only while this is true.
     */
    private boolean isPause = false;

    private boolean enableCache = true;

    private boolean isDebug = false;

    private LoginStatusManager loginManager;

    private IPageEventListener pageEventListener;

    /**
     * Stays null until complieDomainRegex receives a non-empty list, and while it is null no host
     * is forbidden.
     */
    private static Pattern domainPattern = null;

    public BaseWebViewManager() {
        loginManager = new LoginStatusManager();
        userItem = WebContextItem.getInstance();
    }

    public void setUpWebView(WebView wv) {
        // Must run first, because the steps below read the webView field that it assigns.
        initWebView(wv);

        // Network images stay blocked from here until onPageFinished lifts the block.
        WebSettings webSettings = webView.getSettings();
        //开启loading 时禁止网络下载图片
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String dir = wv.getContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(true);
        // 50 * 1024 * 1024 = 52,428,800 bytes of application cache, stored in the app cache
        // directory together with the databases.
        webSettings.setAppCacheMaxSize(50 * 1024 * 1024);
        setUserAgent();

        setWebSdk();
    }

    private void initWebView(WebView wv) {
        this.webView = wv;
        WebPageEvent.getInstance().setWebView(wv);
        loginManager.setWebView(wv);
        if (bridgeManager != null) {
            bridgeManager.setWebView(wv);
        }
    }

    /**
     * 设置http请求的User-Agent
     */
    private void setUserAgent() {
        // Extends the default agent into "<default> User-Agent/<agent> appVersion/<versionName>
        // DeviceId=<token> Channel=<channel>". The first agent constant is used only when the
        // package name equals one fixed value.
        StringBuilder sb = new StringBuilder(webView.getSettings()
                .getUserAgentString());

        if (TextUtils.equals(PackageUtils.getPackageName(webView.getContext()), "com.mimevio.shop")) {
            sb.append(" User-Agent/").append(HTTP_REQUEST_USER_AGENT);
        } else {
            sb.append(" User-Agent/").append(HTTP_REQUEST_USER_AGENT_SELLER);
        }

        sb.append(" ");
        sb.append(HTTP_REQUEST_VERSION);
        sb.append("/");
        sb.append(PackageUtils.loadVersionName(webView.getContext()));
        sb.append(" DeviceId=" + userItem.getDeviceToken());
        sb.append(" Channel=" + userItem.getAppChannel());

        webView.getSettings().setUserAgentString(sb.toString());
    }

    public void setWebSdk() {
        // Registers the WebView with the SDK context and exposes a YmtSdk instance to page scripts
        // under the global name Ymt.
        YmtSdkContext.getInstance().getItem().setWebView(webView);
        YmtSdk ymtSdk = new YmtSdk(webView);
        webView.addJavascriptInterface(ymtSdk, "Ymt");
    }

    public void onWindowVisibilityChanged(int visibility) {
        //窗口隐藏时保存资源
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            saveCacheResource(true);
        }
    }

    public void onVisibilityChanged(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            try {
                // The method is looked up by reflection at run time. Any failure is only logged,
                // and the pause flag is still set.
                WebView.class.getMethod("onPause").invoke(webView);
            } catch (Exception e) {
                LogUtils.error(e);
            }

            isPause = true;
        } else if (visibility == View.VISIBLE) {
            try {
                WebView.class.getMethod("onResume").invoke(webView);
            } catch (Exception e) {
                LogUtils.error(e);
            }

            // Points the shared WebPageEvent singleton back at this WebView before refreshing
            // login for originUrl and bubbling the event.
            WebPageEvent.getInstance().setWebView(webView);
            loginManager.refreshLogin(originUrl);
            WebPageEvent.getInstance().bubbleEvent(webView);

            isPause = false;
        }
    }

    public void onDetachedFromWindow() {
        // The WebView is destroyed only if it was hidden before being detached; a visible WebView
        // that is detached is left intact.
        if (isPause && webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtils.error(e);
            }

        }
    }

    public void onPageStarted(WebView view, String url, Object data) {
        if (bridgeManager != null) {
            // Clearing the flag on every page start makes the bridge treat the new page as not yet
            // injected.
            bridgeManager.setJsInjected(false);
        }

        if (getPageEventListener() != null) {
            getPageEventListener().onPageStartEvent(data);
        }
    }

    public void onPageFinished(WebView view, String url) {
        //关闭禁止网络下载图片，准备加载图片
        view.getSettings().setBlockNetworkImage(false);
        if (pageEventListener != null) {
            pageEventListener.onPageCompletedEvent();
        }
    }

    /**
     * 获取url经过授权的url
     */
    public String getFullAuthUrl(String url, Map<String, String> param) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }

        if (param == null) {
            param = new HashMap<String, String>();
        }

        // Keys already in the URL's query are overridden by the same keys in param, and the
        // credential keys added next override both. For example, ?a=1&UserId=x with param {a=2}
        // gives a=2, and UserId becomes the real id, or "nil" when logged out.
        Map<String, Object> paramMap = UrlUtils.parseQueryString(uri
                .getEncodedQuery());
        paramMap.putAll(param);
        if (userItem.isLogin()) {
            paramMap.put("UserId", userItem.getUserId());
            paramMap.put("AccessToken", userItem.getAccessToken());
        } else {
            paramMap.put("UserId", "nil");
            paramMap.put("AccessToken", "nil");
        }
        paramMap.put("DeviceToken", userItem.getDeviceToken());
        return UrlUtils.buildUrl(uri, paramMap);
    }

    /**
     * 保存延迟加载资源
     */
    public boolean saveCacheResource(boolean isAsync) {
        //只有做静态缓存才用
        boolean isSave = true;
        // When caching is disabled or debug mode is on, nothing is saved and true is returned.
        if (enableCache && !isDebug) {
            AbstractCacheResolver cacheResolver = new DefaultCacheResolver();
            isSave = cacheResolver.saveCacheList(isAsync);
        }

        return isSave;
    }

    public void setOriginUrl(String url) {

        // Only the first non-empty value is kept; if the first value was empty, a later call can
        // still set it.
        if (TextUtils.isEmpty(originUrl)) {
            this.originUrl = url;
        }
    }

    public void setLoadUrl(String url) {
        setOriginUrl(url);
        loginManager.updateLogin();
    }

    public WebView getWebView() {
        return webView;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setBridgeManager(WebViewBridge bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    public WebViewBridge getBridgeManager() {
        return bridgeManager;
    }

    public boolean goBackPage() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Sets up the image picker to store images in a WebImage folder of the app's external files
     * directory and to copy existing pictures to public storage; recycle clears this setup.
     */
    public void init(Context context) {
        EasyImage.configuration(context)
                .setImagesFolderName("WebImage")
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true);
    }

    /**
     * 回收资源
     */
    public void recycle() {
        try {
            if (webView != null) {
                EasyImage.clearConfiguration(webView.getContext());
                // Loading stops before the view is hidden, its children are removed and it is
                // destroyed. webView is then null, so methods that need it must not run until
                // setUpWebView is called again.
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

    public boolean isNormalUrl(String url) {
        if (url.indexOf("://") > -1) {
            return true;
        } else {
            return false;
        }
    }

    public IPageEventListener getPageEventListener() {
        return pageEventListener;
    }

    public void setPageEventListener(IPageEventListener pageEventListener) {
        this.pageEventListener = pageEventListener;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }


    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isX5Core() {
        return false;
    }

    /**
     * 根据白域名编译正则
     */
    public static void complieDomainRegex(List<String> domainList) {
        // A null or empty list returns early and keeps any pattern compiled before.
        if (domainList == null || domainList.size() == 0) {
            return;
        }

        StringBuilder sbDomain = new StringBuilder();
        for (String domain : domainList) {
            // The wildcard prefix is dropped, so "*.a.com" and "a.com" both become a.com. Quoting
            // each domain makes its dots match only literally.
            domain = domain.replace("*.", "");
            sbDomain.append(Pattern.quote(domain)).append("|");
        }

        String domainRegex = sbDomain.toString();
        if (domainRegex.endsWith("|")) {
            domainRegex = domainRegex.substring(0, domainRegex.length() - 1);
        }

        // For example, [*.a.com, b.org] yields ^(.*\.+)?(?:\Qa.com\E|\Qb.org\E)$, which matches
        // a.com and m.a.com but not xa.com or a.com.cn.
        if (!TextUtils.isEmpty(domainRegex)) {
            // 只用domain一层过滤(*.domain.com 也通过)，不做精确子域名
            // 把所有域名编译成一个（domain1|domain2|domain3)
            domainPattern = Pattern.compile("^(.*\\.+)?(?:" + domainRegex + ")$");
        }
    }

    /**
     * 禁止js
     */
    public static boolean isForbiddenDomain(Context context, String srcUrl) {
        if (TextUtils.isEmpty(srcUrl)) {
            return false;
        }

        Uri uri = Uri.parse(srcUrl);
        return isForbiddenDomain(context, uri);
    }

    /**
     * 禁止js
     */
    public static boolean isForbiddenDomain(Context context, Uri uri) {
        boolean isForbidden = false;
        // Nothing is forbidden when no whitelist is compiled, the URI is null, or the URI has no
        // host.
        if (domainPattern == null || uri == null || TextUtils.isEmpty(uri.getHost())) {
            return isForbidden;
        }

        // The host is lowercased because the pattern is case-sensitive. One fixed domain and its
        // subdomains are exempt before the whitelist is checked, and every other host that fails
        // to match is forbidden.
        String host = uri.getHost().toLowerCase();
        //自家域名不拦截
        if (host.equals("shopmall.example") || host.endsWith(".shopmall.example")) {
            return isForbidden;
        }

        Matcher matcher = domainPattern.matcher(host);
        if (!matcher.find()) {
            isForbidden = true;
        }

        return isForbidden;
    }
}
