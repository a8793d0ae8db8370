/*
 * Plugs app types into the framework's web client wrapper. PageRequestParams is supplied as the
 * parameter object and SimpleUrlRewriteManager as the URL rewriter, and parseRequestParams is
 * narrowed to return the app type.
 */
package com.mimevio.shop.reconstract.web.manager;

import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.BaseWebViewClientWrapper;
import com.tortanix.framework.web.manager.BaseWebViewManager;
import com.tortanix.framework.web.model.BasePageRequestParams;

public class WebViewClientWrapper extends BaseWebViewClientWrapper {

	public WebViewClientWrapper(BaseWebViewManager wm) {
		super(wm);
	}

	@Override
	public PageRequestParams parseRequestParams(String originalUrl) {
		// Casts the base result to PageRequestParams, the type that getRequestParams below
		// creates.
		PageRequestParams params = (PageRequestParams) super
				.parseRequestParams(originalUrl);
		return params;
	}

	@Override
	protected BasePageRequestParams getRequestParams() {
		return new PageRequestParams();
	}

	@Override
	protected AbstractUrlRewriter getRewriteManager() {
		// Builds a new rewriter on each call, bound to the manager passed to the constructor.
		return new SimpleUrlRewriteManager(wvManager);
	}

}
