package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.web.builder.WebPageHolder;
import com.tortanix.framework.web.bridge.params.JPageEvent;

/**
 * Bridge 上下文: 网页页面(WebPageHolder)版本
 */
public class BridgeContext extends HandlerBridge {
    public WebPageHolder builder;
    /**
     * 页面注册的事件, 所有页面共用
     */
    public static JPageEvent pageEvent;

    public WebPageHolder getBuilder() {
        return builder;
    }

    public void clearCurrentUrl() {
        recycle();
    }
}
