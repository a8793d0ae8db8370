package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.web.builder.WebPageHolder;

/**
 * Bridge 上下文: 网页页面(WebPageHolder)版本
 */
public class BridgeContext extends HandlerBridge {
    public WebPageHolder builder;

    public WebPageHolder getBuilder() {
        return builder;
    }

    public void clearCurrentUrl() {
        recycle();
    }
}
