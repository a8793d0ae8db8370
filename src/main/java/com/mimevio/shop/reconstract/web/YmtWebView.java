/*
 * Specialises the framework web view by wiring one WebBridgeManager into the view and into both
 * clients. init creates the manager, lets it configure this view, then wraps it in the chrome
 * client and the view client, so bridge, loading and parameter handling share one instance.
 */
package com.mimevio.shop.reconstract.web;

import android.content.Context;
import android.util.AttributeSet;

import com.mimevio.shop.reconstract.web.manager.WebBridgeManager;
import com.mimevio.shop.reconstract.web.manager.WebLoaderManager;
import com.mimevio.shop.reconstract.web.manager.WebParamsManager;
import com.tortanix.framework.web.BaseWebView;

public class YmtWebView extends BaseWebView {

    public YmtWebView(Context context) {
        super(context);
    }

    public YmtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YmtWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        // webManager must exist before the clients are built, because both are constructed around
        // it.
        webManager = new WebBridgeManager(this.getContext());
        webManager.setupWebView(this);

        setWebChromeClient(new WebLoaderManager(webManager));
        setWebViewClient(new WebParamsManager(webManager));
    }
}
