/*
 * Connects the web view bridge to BridgeEnum handlers through one shared HandlerBridge. Each
 * handler lookup stamps the handler name on it and attaches it to the handler, and the web view
 * and container are stored on it as they are set. Bus messages whose type is 100000 to 200000
 * inclusive are routed to the matching handler's callback; all others return false.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.webkit.WebView;

import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.model.WebBusItem;

/**
 * Bridge消息处理.
 */
public class WebBridgeManager extends WebViewBridge {
    private HandlerBridge bridge = new HandlerBridge();

    /**
     * 获取消息处理对象 .
     * 
     * @param handlerName
     * @return
     */
    @Override
    protected BridgeHandler findHandler(String handlerName) {
        // The same context object is reused for every lookup, so handlerName holds the most recent
        // call's name until recycle clears it.
        BridgeHandler abHandler = BridgeEnum.getByName(handlerName).getHandler();
        this.bridge.handlerName = handlerName;
        abHandler.setContext(bridge);
        return abHandler;
    }

    @Override
    public void init() {
    }

    @Override
    public void setWebView(WebView webView) {
        super.setWebView(webView);
        this.bridge.webView = webView;
    }

    public boolean notifyCallback(WebBusItem msg) {
        if (msg != null && msg.msgType >= 100000 && msg.msgType <= 200000) {
            BridgeHandler abHandler = BridgeEnum.getByType(msg.msgType).getHandler();
            abHandler.callback(msg.msgData);
            return true;
        }
        return false;
    }

    @Override
    public void recycle() {
        this.bridge.recycle();
    }

    public HandlerBridge getBridge() {
        return this.bridge;
    }

    /**
     * set ymt web container.
     */
    public void setContainer(ContainerAdapter adapter) {
        if (bridge != null) {
            this.bridge.container = adapter;
        }
    }
}
