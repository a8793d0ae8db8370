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

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.cache.DefaultHttpCacheHandler;
import com.tortanix.framework.web.cache.HttpCacheHandler;
import com.tortanix.framework.web.model.BasePageRequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class AbstractWebViewClient extends WebViewClient {
    protected WebManager manager;

    public AbstractWebViewClient(WebManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only URLs that contain "://" (and are not data:image) reach the manager, so URLs such as
        // javascript: neither reset the bridge state nor notify the listener.
        if (manager.isWebUrl(url)) {
            Object params = createPageParams(url);
            manager.onPageStart(view, url, params);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (manager.isWebUrl(url)) {
            manager.onPageFinish(view, url);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // The resource URL is passed as the title argument, so the listener's onReceivedTitle
        // receives every resource URL as well as the real page title from the chrome client.
        manager.onTitleReceived(view, url);
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL itself; returning false lets it go
        // on loading in place.
        boolean handled = false;

        try {
            if ((handled = handleYmtApi(view, url))) {
                //YmtApi
            } else if (WebManager.isExternalUrl(view.getContext(), url)) {
                //已经处理，外部系统打开
                handled = true;
            } else {
                //处理否，打开当前或者子WebView
                AbstractUrlRewriter.LoadingStatus status = getUrlRewriter().checkLoadingStatus(url);
                // Open consumes the navigation without loading it in this WebView, and Self loads
                // it here explicitly. Nothing leaves handled false, so the WebView loads it
                // normally.
                switch (status) {
                    case Open:
                        //交给系统去打开
                        handled = true;
                        break;
                    case Self:
                        //交给当前WebView
                        view.loadUrl(url);
                        handled = true;
                        break;
                    case Nothing:
                    default:
                        //交给子View去处理
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            String errorText = "出错啦，请稍候重试。";
            // In debug mode the raw exception message takes the place of the generic text in the
            // toast.
            if (manager.isDebugMode()) {
                errorText = e.getMessage();
            }
            AndroidUtils.showToastText(view.getContext(), errorText);

            //当作已经处理标记，避免崩溃
            handled = true;
        }

        return handled;
    }

    /**
     * 处理YmtApi方式跳转URL
     *
     * @param view
     * @param url
     * @return
     */
    private boolean handleYmtApi(WebView view, String url) {
        try {
            //对url进行解码
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.startsWith("ymtapi://init/")) {
            manager.getJsBridge().fetchMessageQueue(view);
        } else if (url.startsWith("ymtapi://return/")) {
            manager.getJsBridge().handleResponse(url);
        } else if (url.startsWith("ymtapi://")) {
            manager.getJsBridge().injectBridge(view);
        } else
            return false;
        return true;
    }

    /**
     * 获取URL Rewriter
     *
     * @return
     */
    protected abstract AbstractUrlRewriter getUrlRewriter();

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error stops loading rather than going on.
        handler.cancel();//证书错误时取消加载
    }

    @TargetApi(11)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;

        // An empty response with no data stream keeps the WebView from fetching resources from
        // hosts outside the trusted set.
        if (WebManager.isExternalUrl(view.getContext(), url)) {
            return emptyResponse();
        } else if (manager.isWebUrl(url)) {
            try {
                //本地图片url，直接读取文件
                Uri uri = Uri.parse(url);
                String imagePath = uri.getQueryParameter("path");
                if (uri.toString().startsWith("ymtapi://img/") && !TextUtils.isEmpty(imagePath)) {
                    return loadLocalImage(imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // The cache branch needs API 11. Older systems get null here, which lets the WebView
            // fetch the resource normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webResourceResponse = interceptCachedResource(view, Uri.parse(url));
            }
        }

        return webResourceResponse;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse webResourceResponse = null;

        // Same flow as the string-URL overload, for API 21 and later, where the WebView passes a
        // request object.
        if (WebManager.isExternalUri(view.getContext(), request.getUrl())) {
            return emptyResponse();
        } else if (manager.isWebUrl(request.getUrl().toString())) {
            try {
                //本地图片url，直接读取文件
                Uri uri = Uri.parse(request.getUrl().toString());
                String imagePath = uri.getQueryParameter("path");
                if (uri.toString().startsWith("ymtapi://img/") && !TextUtils.isEmpty(imagePath)) {
                    return loadLocalImage(imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webResourceResponse = interceptCachedResource(view, request.getUrl());
            }
        }

        return webResourceResponse;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private WebResourceResponse loadLocalImage(String path) {
        WebResourceResponse webResourceResponse = null;
        if (manager.isCacheEnabled()) {
            try {
                File imageFile = new File(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image dimensions, without allocating pixels. A
                // non-positive width or height means the file is not a decodable image, and
                // returning null lets the WebView load the URL on its own.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getPath(), options);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    //非图片文件不返回
                    return null;
                }
                FileInputStream fileStream = new FileInputStream(imageFile);
                // The MIME type is empty, and the open stream is handed to the WebView, which
                // reads the file from it.
                webResourceResponse = new WebResourceResponse("", "UTF-8", fileStream);
            } catch (IOException e) {
                e.printStackTrace();
                webResourceResponse = null;
            }
        }
        return webResourceResponse;
    }

    private WebResourceResponse interceptCachedResource(WebView view, Uri uri) {
        WebResourceResponse webResourceResponse = null;
        if (manager.isCacheEnabled()) {
            // A new handler is made for each request. prepare decides whether it can serve the
            // URI, and only then is getResponse read.
            HttpCacheHandler handler = new DefaultHttpCacheHandler();
            // The host may be an IP written by HostResolver.rewriteUrlWithIp, so it is mapped back
            // to a host name from the DNS cache before the cache handler sees it. Non-IP hosts
            // pass through unchanged.
            String ip=HostResolver.reverseLookupHost(uri.getHost());
            //对于网页中的图片也会走此拦截
            if (handler.prepare(view, uri, ip)) {
                webResourceResponse = handler.getResponse();
            }
        }
        return webResourceResponse;
    }

    private WebResourceResponse emptyResponse() {
        WebResourceResponse webResourceResponse = null;
        try {
            // A response with null data leaves the WebView nothing to render for the request.
            webResourceResponse = new WebResourceResponse("", "UTF-8", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            webResourceResponse = null;
        }
        return webResourceResponse;
    }

    /**
     * 创建页面参数，用于统计
     *
     * @param url
     * @return 默认是null。
     */
    protected BasePageRequestParams createPageParams(String url) {
        return null;
    }
}
