/*
 * Answers a bridge call with no specific handler: it sends a Default-type message carrying the
 * requested handler name, and its callback replies with code 1 saying that method does not exist.
 */
package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;

public class DefaultHandler extends BridgeHandler {
    @Override
    public void handler(String data, BridgeCallback function) {
        handler(function);

        HandlerBridge bridge = (HandlerBridge) getBridge();
        sendMsg(BridgeEnum.Default.getType(), bridge.handlerName);
    }

    @Override
    public void callback(Object msgData) {
        callback(1, "invoke method [" + msgData + "] is not exist.", "");
    }

}
