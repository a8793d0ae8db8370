package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.tortanix.framework.hybrid.defines.AbstractBridgeHandler;
import com.tortanix.framework.hybrid.defines.IJsCallBack;

public class DefaultHandler extends AbstractBridgeHandler {
    @Override
    public void handler(String data, IJsCallBack function) {
        buildParams(function);

        HandlerBridge bridge = (HandlerBridge) getBridge();
        // Sends the Default message type carrying the handler name that was set on the shared
        // bridge before this handler ran.
        sendMsg(BridgeEnum.Default.getType(), bridge.handlerName);
    }

    @Override
    public void callback(Object msgData) {
        // Reports failure with code 1, naming the unresolved method held in msgData, and an empty
        // third argument.
        callback(1, "invoke method [" + msgData + "] is not exist.", "");
    }

}
