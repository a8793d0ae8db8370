package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.WebManager;

/**
 * URL规则替换处理
 */
public class WebUrlRewriter extends AbstractUrlRewriter {

    /**
     * Returned when no Context could be found, which leaves the decision to the default loading
     * behaviour.
     */
    private LoadingStatus defaultStatus = LoadingStatus.Nothing;

    private WebView webView;

    private Context context;

    private Uri currentUri;

    private Uri requestUri;

    private WebLoginHelper loginHelper;

    public WebUrlRewriter(WebManager webManager) {
        super(webManager);
        webView = webManager.getWebView();
        if (webView != null) {
            context = webView.getContext();
        }
        // Built even when context is null; checkLoadingStatus returns before any login is
        // attempted in that case.
        loginHelper = new WebLoginHelper(context);
    }

    @Override
    public LoadingStatus checkLoadingStatus(String requestUrl) {
        // Without a WebView Context nothing can be opened, so no rewrite is attempted.
        if (context == null) {
            return defaultStatus;
        }
        requestUri = Uri.parse(requestUrl);
        String paramsPath = requestUri.getPath();
        // Opaque requests such as phone or mail links carry no path and use the default loading.
        if (paramsPath == null) {
            return defaultStatus;
        }

        if (!TextUtils.isEmpty(webView.getUrl())) {
            currentUri = Uri.parse(webView.getUrl());
            // A request whose non-empty, non-root path is the end of the current page's path is
            // treated as the same page and stays in this WebView.
            if (currentUri.getPath() != null && !TextUtils.isEmpty(paramsPath)
                    && !"/".equals(paramsPath) && currentUri.getPath().endsWith(paramsPath)) {
                return LoadingStatus.Self;
            }
        }

        return handleLoginRedirect(requestUrl);
    }

    /**
     * 根据 hasLogin 与跳转标记决定加载方式
     */
    private LoadingStatus handleLoginRedirect(String requestUrl) {
        // 页面跳转交互，添加 hasLogin 参数判断
        String hasLogin = requestUri.getQueryParameter("hasLogin");
        // hasLogin=0 asks for login; the login screen is shown and the request counts as opened
        // elsewhere.
        if (hasLogin != null && hasLogin.equalsIgnoreCase("0")) {
            loginHelper.login();
            return LoadingStatus.Open;
        } else {
            String needJumpFlag = requestUri
                    .getQueryParameter("forBuyerApp_needJumpFlag");
            String jumpUrl = manager.getPageUrl();
            Uri jumpUri = Uri.parse(jumpUrl);
            String title = requestUri.getQueryParameter("title");

            // forBuyerApp_needJumpFlag=1 且目标地址不是 getPageUrl() 的页面时，新开页面跳转
            if (needJumpFlag != null && needJumpFlag.equals("1")) {
                // Opens a new page when the flag is 1 and either the URL does not start with the
                // loaded URL or its path differs from the loaded page's path. Otherwise the
                // request loads in this WebView.
                if (!requestUrl.startsWith(manager.getPageUrl())
                        || !requestUri.getPath().equals(jumpUri.getPath())) {
                    WebNavigator.getInstance().openUrlWithTitle(webView.getContext(), requestUrl,
                            title);
                    return LoadingStatus.Open;
                }
            }
        }
        return LoadingStatus.Self;
    }

}
