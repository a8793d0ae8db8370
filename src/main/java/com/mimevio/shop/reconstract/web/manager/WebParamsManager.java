/*
 * WebView client that builds page request params as a CommentTarget and supplies WebUrlRewriter
 * for URL handling.
 */
package com.mimevio.shop.reconstract.web.manager;

import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.AbstractWebViewClient;
import com.tortanix.framework.web.manager.WebManager;
import com.tortanix.framework.web.model.BasePageRequestParams;

/**
 * URL参数管理
 *
 */
public class WebParamsManager extends AbstractWebViewClient {

    @Override
    public BasePageRequestParams createPageParams(String launchUrl) {
        return parseRequestParams(launchUrl);
    }

    public WebParamsManager(WebManager webManager) {
        super(webManager);
    }

    public CommentTarget parseRequestParams(String launchUrl) {
        // The base class builds the params; the cast throws ClassCastException if that object is
        // not a CommentTarget.
        return (CommentTarget) super.createPageParams(launchUrl);
    }

    @Override
    protected AbstractUrlRewriter getUrlRewriter() {
        // A new rewriter is built on every call, over the inherited manager.
        return new WebUrlRewriter(manager);
    }

}
