package com.tortanix.framework.web.bridge;

import com.google.gson.Gson;
import com.tortanix.framework.web.bridge.model.BaseBridgeContext;
import com.tortanix.framework.web.bridge.model.ResponseItem;
import com.tortanix.framework.web.model.WebBusItem;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * 处理页面通过桥接调用的一个原生方法
 * <p>
 * handler() 收到页面的参数和回调, callback(Object) 收到原生处理完成后通过 WebBusItem 返回的数据,
 * callback(code, msg, data) 把结果回传给页面。
 */
public abstract class BridgeHandler {

    private static final Gson gson = new Gson();

    private BaseBridgeContext bridge;
    private BridgeCallback bridgeCallback;

    public abstract void handler(String data, BridgeCallback callback);

    public abstract void callback(Object params);

    /**
     * 只记住回调, 用于不带参数的调用
     */
    public void handler(BridgeCallback callback) {
        this.bridgeCallback = callback;
    }

    public void setContext(BaseBridgeContext bridge) {
        this.bridge = bridge;
    }

    public BaseBridgeContext getBridge() {
        return bridge;
    }

    /**
     * 解析页面参数并记住回调, 供之后的 callback(code, ...) 使用
     */
    public <T> T buildParams(String data, BridgeCallback callback, Class<T> clazz) {
        return buildParams(data, callback, (Type) clazz);
    }

    public <T> T buildParams(String data, BridgeCallback callback, Type type) {
        this.bridgeCallback = callback;
        return gson.fromJson(data, type);
    }

    /**
     * 发送消息, 由页面容器转交 callback(Object)
     */
    public void sendMsg(int msgType) {
        sendMsg(msgType, null);
    }

    public void sendMsg(int msgType, Object msgData) {
        EventBus.getDefault().post(new WebBusItem(msgType, msgData));
    }

    public void callback(int code) {
        callback(code, "", null);
    }

    public void callback(int code, String msg) {
        callback(code, msg, null);
    }

    public void callback(int code, String msg, Object data) {
        if (bridgeCallback == null) {
            return;
        }
        ResponseItem item = new ResponseItem();
        item.code = code;
        item.msg = msg;
        item.data = data;
        bridgeCallback.onCallBack(gson.toJson(item));
    }
}
