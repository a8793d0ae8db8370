/*
 * Holds the state that bridge handlers read: the web view, its activity, the container adapter,
 * the current handler name and the page type. Config and pageEvent are static, so all instances
 * share them. getContainer creates an adapter on first use, and hasLogin may start a login flow.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.tortanix.framework.web.bridge.model.BaseBridgeContext;
import com.tortanix.framework.web.bridge.params.JConfig;
import com.tortanix.framework.web.bridge.params.JContext;
import com.tortanix.framework.web.bridge.params.JPageEvent;

/**
 * Bridge 上下文.
 */
public class HandlerBridge extends BaseBridgeContext {
    public Activity activity;
    public ContainerAdapter container;
    public JContext context = new JContext();
    public String handlerName;
    public WebView webView;
    public WebPageType pageType = WebPageType.unKnown;
    public static JPageEvent pageEvent;

    /**
     * Backed by the static JContext.config, so a value set here is seen by every bridge.
     */
    public JConfig getConfig() {
        return JContext.config;
    }

    public void setConfig(JConfig configParam) {
        JContext.config = configParam;
    }

    /**
     * 获取webview的容器 .
     */
    public Activity getActivity() {
        // While a web view is set, its context is cast to Activity on each call, so the web view
        // must have been built with an Activity context.
        if (this.webView != null) {
            this.activity = (Activity) this.webView.getContext();
        }
        return this.activity;
    }

    public Context getContext() {
        return this.webView.getContext();
    }

    /**
     * 获取容器 .
     */
    public ContainerAdapter getContainer() {
        if (this.container == null) {
            container = new ContainerAdapter();
        }
        return container;
    }

    public void setPageType(int type) {
        this.pageType = WebPageType.getByCode(type);
    }

    public void recycle() {
        handlerName = "";
    }

    /**
     * 获取登陆状态 .
     * 
     * @return true:已登录
     */
    public boolean hasLogin() {
        boolean hasLogin = false;
        // When logged out, this opens login through the web view's context and returns false.
        if (!AccountController.getInstance().isLoggedIn()) {
            AccountController.getInstance().gotoLogin(getContext(), false);
        } else {
            hasLogin = true;
        }
        return hasLogin;
    }

}
