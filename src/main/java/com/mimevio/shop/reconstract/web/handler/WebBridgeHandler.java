package com.mimevio.shop.reconstract.web.handler;

import android.webkit.WebView;

import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.mimevio.shop.reconstract.web.builder.WebPageHolder;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.model.WebBusItem;

/**
 * Bridge for the page's WebView that routes each incoming bridge message to a handler from
 * BridgeEnum and gives every handler one shared BridgeContext.
 */
public class WebBridgeHandler extends WebViewBridge {

    private BridgeContext bridgeContext = new BridgeContext();

    @Override
    protected BridgeHandler findHandler(String message) {
        // The message itself is the lookup key, and it is also stored as the handler name, so the
        // handler sees the message that selected it.
        BridgeHandler handler = BridgeEnum.getByName(message).getHandler();
        bridgeContext.handlerName = message;
        // The context is set on every lookup, so a handler always reads the latest name, WebView
        // and builder.
        handler.setContext(bridgeContext);
        return handler;
    }

    @Override
    public void setWebView(WebView wv) {
        super.setWebView(wv);
        // Kept in the context as well, so handlers can reach the WebView without a reference to
        // this bridge.
        bridgeContext.webView = wv;
    }

    public boolean handleBusItem(WebBusItem busItem) {
        boolean textChange = false;
        // Only message types from 100000 to 2000000 inclusive are bridge callbacks; null or other
        // types return false without touching any handler.
        if (busItem != null && busItem.msgType >= 100000
                && busItem.msgType <= 2000000) {
            BridgeHandler handler = BridgeEnum.getByType(busItem.msgType).getHandler();
            handler.callback(busItem.msgData);
            textChange = true;
        }
        return textChange;
    }


    @Override
    public void init() {
        // Clears the handler name left by the previous page, so a handler found after init does
        // not see a stale message.
        bridgeContext.clearCurrentUrl();
    }

    public void setBuilderContext(WebPageHolder buildContext) {
        if (bridgeContext != null)
            bridgeContext.builder = buildContext;
    }

}
