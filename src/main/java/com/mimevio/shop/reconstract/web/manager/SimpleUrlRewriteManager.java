/*
 * Decides, for each URL the web view is asked to load, whether it stays in this view (Self), is
 * handled by opening something else (Open), or is left at the current status. It first compares
 * the request path with the current page, then checks a login flag and a jump flag in the query.
 * Login is delegated to UrlEventHandler and new pages to WebPageLoader. The parsed request uri is
 * kept in a field that otherRewrite reads, so it must be set first.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.BaseWebViewManager;

/**
 * 重写客户端Url处理逻辑 .
 */
public class SimpleUrlRewriteManager extends AbstractUrlRewriter {
    private Context context;
    private UrlEventHandler urlEventHandler;
    /**
     * Never reassigned in this class, so the early returns give Nothing.
     */
    private LoadingStatus status = LoadingStatus.Nothing;
    private WebView webView;
    private Uri uri;
    private Uri webUri;

    /**
     * UrlManager Constructor .
     * 
     * @param wm
     */
    public SimpleUrlRewriteManager(BaseWebViewManager wm) {
        super(wm);

        this.webView = wm.getWebView();
        if (this.webView != null) {
            context = this.webView.getContext();
        }
        // Created even when context is null; shouldInterceptUrl then returns early, so this
        // handler is never reached.
        urlEventHandler = new UrlEventHandler(context);
    }

    @Override
    public LoadingStatus shouldInterceptUrl(String url) throws Exception {
        if (this.context == null) {
            return this.status;
        }
        this.uri = Uri.parse(url);
        // 处理相同域名特化业务逻辑
        String path = this.uri.getPath();
        if (path == null) {
            return this.status;
        }
        if (!TextUtils.isEmpty(this.webView.getUrl())) {
            this.webUri = Uri.parse(this.webView.getUrl());
            // When the current page path ends with the requested non-empty, non-root path the load
            // stays in this web view.
            if (webUri.getPath() != null && !TextUtils.isEmpty(path) && !"/".equals(path)
                    && webUri.getPath().endsWith(path)) {
                // For example, a current path /shop/item/detail and a request path /item/detail
                // match.
                return LoadingStatus.Self;
            }
        }
        // 处理其他特化业务流程
        return otherRewrite(url);
    }

    /**
     * 处理其他特化业务逻辑 .
     * 
     * @param url
     * @return LoadingStatus
     */
    private LoadingStatus otherRewrite(String url) {
        String hasLogin = uri.getQueryParameter("hasLogin");
        // hasLogin=0 in the query starts login and reports Open without loading.
        if (hasLogin != null && hasLogin.equalsIgnoreCase("0")) {
            // 登录处理
            urlEventHandler.onLoginEvent();
            return LoadingStatus.Open;
        }
        // 特殊Url特殊处理
        LoadingStatus loadingStatus = LoadingStatus.Nothing;
        String needJumpFlag = uri.getQueryParameter("forBuyerApp_needJumpFlag");
        Uri originUri = Uri.parse(this.wvManager.getOriginUrl());
        String title = uri.getQueryParameter("title");
        // With jump flag 1, a new page opens unless the URL starts with the origin URL and has the
        // same path. Every URL not opened stays Self.
        if (needJumpFlag != null && needJumpFlag.equals("1")) {
            // 有needJumpFlag这个参数，就需要跳转
            if (((!url.startsWith(this.wvManager.getOriginUrl()))
                    || (!uri.getPath().equals(originUri.getPath())))) {
                WebPageLoader.getInstance().openWebPage(this.webView.getContext(), url, title);
                loadingStatus = LoadingStatus.Open;
            }
        }

        if (loadingStatus == LoadingStatus.Nothing) {
            return LoadingStatus.Self;
        } else {
            return loadingStatus;
        }
    }
}
