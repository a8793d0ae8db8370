/*
 * Intercepts navigation and resource loading for a WebView on behalf of a BaseWebViewManager. A
 * navigation URL is checked first against the bridge scheme, then against the domain whitelist,
 * and then against a subclass-supplied AbstractUrlRewriter that decides whether this view loads
 * it. Resource requests from blocked hosts get an empty response, and bridge image URLs are served
 * from local files. Other requests may be answered by a cache resolver when the manager enables
 * caching. Page start and finish events reach the manager only for URLs that contain a scheme
 * separator.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanix.framework.http.proxy.AbstractCacheResolver;
import com.tortanix.framework.http.proxy.DefaultCacheResolver;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.model.BasePageRequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class BaseWebViewClientWrapper extends WebViewClient {

    protected BaseWebViewManager wvManager;

    public BaseWebViewClientWrapper(BaseWebViewManager manager) {
        this.wvManager = manager;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only URLs containing "://" are forwarded, so "about:blank" is skipped;
        // parseRequestParams supplies the data passed on to the page listener.
        if (wvManager.isNormalUrl(url)) {
            wvManager.onPageStarted(view, url, parseRequestParams(url));
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (wvManager.isNormalUrl(url)) {
            wvManager.onPageFinished(view, url);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts as true, which means WebView must not load the URL itself. It stays true for
        // bridge calls, blocked domains, Open results and any thrown exception, and it becomes
        // false only for rewriter statuses other than Open and Self.
        boolean rewrite = true;
        try {
            // The short-circuit order matters: a bridge URL has already been acted on inside
            // isBridgeInvoke and is never checked against the whitelist.
            if (!isBridgeInvoke(view, url)
                    && !BaseWebViewManager.isForbiddenDomain(view.getContext(), url)) {
                AbstractUrlRewriter.LoadingStatus status = getRewriteManager().shouldInterceptUrl(url);
                switch (status) {
                    case Open:
                        break;
                    case Self:
                        // Self loads the URL explicitly in this view and still returns true, so
                        // WebView does not start a second load of its own.
                        view.loadUrl(url);
                        break;
                    default:
                        rewrite = false;
                        break;
                }
            }

        } catch (Exception ex) {
            LogUtils.error(ex);
            String msg = "出错啦，请稍候重试。";
            // In debug mode the raw exception message is shown instead of the generic retry
            // notice.
            if (wvManager.isDebug()) {
                msg = ex.getMessage();
            }
            AndroidUtils.showToastText(view.getContext(), msg);
        }

        return rewrite;
    }

    /**
     * ssl证书校验失败时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error stops the request; no error type is allowed to proceed.
        handler.cancel();
    }


    /**
     * 根据url规则 判断是否走桥
     */
    private boolean isBridgeInvoke(WebView view, String url) {
        boolean isIntercepted = true;

        try {
            // Decoding first lets percent-encoded bridge URLs match the prefixes; if decoding
            // fails, the raw URL is used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The two specific prefixes must be tested before the bare scheme prefix, which would also
        // match them; handleResponse receives the decoded URL.
        if (url.startsWith("ymtapi://init/")) {
            wvManager.getBridgeManager().injectBridge(view);
        } else if (url.startsWith("ymtapi://return/")) {
            wvManager.getBridgeManager().handleResponse(url);
        } else if (url.startsWith("ymtapi://")) {
            wvManager.getBridgeManager().fetchMessageQueue(view);
        } else {
            isIntercepted = false;
        }

        return isIntercepted;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets WebView fetch the resource itself.
        WebResourceResponse response = null;
        //返回空资源来做屏蔽js
        if (BaseWebViewManager.isForbiddenDomain(view.getContext(), url)) {
            response = getNullResponse();
        } else if (wvManager.isNormalUrl(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getQueryParameter("path");
            if (uri.toString().startsWith("ymtapi://img/")
                    && !TextUtils.isEmpty(path)) {
                response = getYmtResponse(path);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                response = rewriteResponse(view, Uri.parse(url));
            }
        }

        return response;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        // Same decision chain as the String overload, with the URL read from the request object.
        if (BaseWebViewManager.isForbiddenDomain(view.getContext(), request.getUrl())) {
            response = getNullResponse();
        } else if (wvManager.isNormalUrl(request.getUrl().toString())) {
            Uri uri = Uri.parse(request.getUrl().toString());
            String path = uri.getQueryParameter("path");
            if (uri.toString().startsWith("ymtapi://img/")
                    && !TextUtils.isEmpty(path)) {
                response = getYmtResponse(path);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                response = rewriteResponse(view, request.getUrl());
            }
        }

        return response;
    }

    /**
     * 本地图片
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private WebResourceResponse getYmtResponse(String path) {
        WebResourceResponse resResponse = null;
        if (!wvManager.isEnableCache()) {
            return resResponse;
        }

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the file header is read. A null outMimeType means
            // the file is not a decodable image, so no response is built.
            BitmapFactory.decodeFile(path, opts);
            if (opts.outMimeType == null) {
                return resResponse;
            }
            InputStream in = new FileInputStream(new File(path));
            // WebView reads the stream, and the MIME type is left empty. A missing file throws
            // FileNotFoundException, which is an IOException, and the method returns null.
            resResponse = new WebResourceResponse("", "UTF-8", in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resResponse;
    }

    /**
     * 本地缓存离线资源
     */
    private WebResourceResponse getDnsResponse(WebView view, String url) {
        WebResourceResponse resResponse = null;

        if (!wvManager.isEnableCache()) {
            return resResponse;
        }

        resResponse = rewriteResponse(view, Uri.parse(url));
        if (null == resResponse) {
            resResponse = DnsResolveManager.getDnsResponse(url);
        }

        return resResponse;
    }

    /**
     * 重定向代理
     */
    private WebResourceResponse rewriteResponse(WebView view, Uri uri) {
        WebResourceResponse resResponse = null;
        if (!wvManager.isEnableCache()) {
            return resResponse;
        }

        // A new resolver is created for each request. getDomainByIp maps an IP host back to its
        // cached domain, or returns the host unchanged, and a response is produced only when init
        // accepts the URI.
        AbstractCacheResolver cacheResolver = new DefaultCacheResolver();
        String ip = DnsResolveManager.getDomainByIp(uri.getHost());
        if (cacheResolver.init(view, uri, ip)) {
            resResponse = cacheResolver.execute();
        }

        return resResponse;
    }

    /**
     * 返回空资源，用於做資源屏蔽
     */
    private WebResourceResponse getNullResponse() {
        WebResourceResponse resResponse = null;
        try {
            //屏蔽js
            resResponse = new WebResourceResponse("", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resResponse;
    }


    protected abstract BasePageRequestParams getRequestParams();

    /**
     * Returns null by default; subclasses may override it to turn a page URL into the object
     * delivered to IPageEventListener.onPageStartEvent.
     */
    protected BasePageRequestParams parseRequestParams(String url) {
        return null;
    }

    protected abstract AbstractUrlRewriter getRewriteManager();

}
