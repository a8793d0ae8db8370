/*
 * Runs the native side of a message bridge with a WebView. Native code sends JSON messages by
 * loading javascript: urls, and pulls messages from the page by running a fetch script whose
 * result comes back through a saved callback. Messages sent before the bridge script is injected
 * wait in pendingMessages; injectBridge flushes them once and sets the list to null, after which
 * messages go out at once. Callbacks are kept in responseCallbacks by id and removed once run.
 * Subclasses supply init and findHandler, which maps a handler name to the BridgeHandler that
 * serves calls from the page.
 */
package com.tortanix.framework.web.bridge.webview;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.JsBridgeUtil;
import com.tortanix.framework.web.bridge.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * WebView调用会话，维护WebView及其回调的会话
 *
 */
public abstract class WebViewBridge {

    /**
     * Holds the handler for the latest incoming call; each call overwrites it, with null when no
     * handler matches.
     */
    protected BridgeHandler currentHandler;
    private WebView webView;
    private boolean jsInjected;
    private long timestamp = 0;
    /**
     * Non-null only until injectBridge runs; after that, null tells queueMessage to send directly.
     */
    private List<Message> pendingMessages = new ArrayList<Message>();
    /**
     * Package-private map from callback id to callback; saveCallback replaces any callback already
     * stored under the same key.
     */
    Map<String, BridgeCallback> responseCallbacks = new HashMap<String, BridgeCallback>();

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public abstract void init();

    /**
     * 处理JS响应
     * @param url
     */
    public void handleResponse(String url) {
        // The matching callback runs with the data read from the url and is then removed, so a
        // second response with the same id finds nothing and is ignored.
        String callbackId = JsBridgeUtil.getCallbackIdFromUrl(url);
        BridgeCallback responseCallback = responseCallbacks.get(callbackId);
        String responseData = JsBridgeUtil.getDataFromUrl(url);
        if(responseCallback != null) {
            responseCallback.onCallBack(responseData);
            responseCallbacks.remove(callbackId);
        }
    }

    /**
     * 缓存JS回调，等待JS响应
     * @param callbackKey
     * @param callback
     */
    public void saveCallback(String callbackKey, BridgeCallback callback) {
        responseCallbacks.put(callbackKey, callback);
    }
    public BridgeCallback getCallback(String callbackKey) {
        return responseCallbacks.get(callbackKey);
    }

    public void removeCallback(String callbackKey) {
        responseCallbacks.remove(callbackKey);
    }

    /**
     * Java调用JS，发送消息
     * @param message
     */
    public void dispatchMessage(Message message) {
        // Backslashes not followed by u, t, r or n get two more backslashes, then each double
        // quote not preceded by a backslash gets one; for example {"a":"x\"y"} becomes
        // {\"a\":\"x\\\"y\"} before it is placed in single quotes as the page function's argument.
        String messageJSON = message.toJson().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJSON);
        // The url is loaded only on the main thread; from any other thread the message is neither
        // sent nor queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            webView.loadUrl(javascriptCommand);
        }
    }

    /**
     * Java调用JS，缓存可能的消息
     * @param message
     */
    private void queueMessage(Message message) {
        // Before injection the message waits in arrival order; afterwards pendingMessages is null
        // and the message is sent at once.
        if (pendingMessages != null) {
            pendingMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    /**
     * 获取JS消息
     * @param webView
     */
    public void fetchMessageQueue(WebView webView) {
        // Off the main thread the method returns without fetching anything.
        if(Thread.currentThread()==Looper.getMainLooper().getThread()) {
            BridgeCallback callback = new BridgeCallback() {
                @Override
                public void onCallBack(String data) {
                    // deserializeMessage
                    List<Message> list = null;
                    try {
                        // If parsing fails, the error is printed and the whole batch is dropped.
                        list = Message.toArrayList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Message m = list.get(i);
                        final String responseId = m.responseId;
                        // A responseId marks the page's reply to a message sent from here; its
                        // saved callback receives responseData and is then removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            BridgeCallback function = getCallback(responseId);
                            String responseData = m.responseData;
                            function.onCallBack(responseData);
                            removeCallback(responseId);
                        } else {
                            final String callbackId = m.callbackId;
                            BridgeCallback responseFunction = null;
                            // A callbackId means the page expects an answer: the handler's result
                            // is wrapped in a Message whose responseId is that id and queued back
                            // to the page.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new BridgeCallback() {
                                    @Override
                                    public void onCallBack(String data) {
                                        Message responseMsg = new Message();
                                        responseMsg.responseId = callbackId;
                                        responseMsg.responseData = data;
                                        queueMessage(responseMsg);
                                    }
                                };
                            } else {
                                // Without a callbackId the handler still gets a callback, but
                                // whatever it passes is discarded.
                                responseFunction = new BridgeCallback() {
                                    @Override
                                    public void onCallBack(String data) {
                                        // do nothing
                                    }
                                };
                            }
                            currentHandler = findHandler(m.handlerName);
                            // A handler name with no match is skipped without any response.
                            if (currentHandler != null) {
                                currentHandler.handler(m.data, responseFunction);
                            }
                        }
                    }
                }
            };

            String javascript = "javascript:WebViewJavascriptBridge._fetchQueue();";
            // The parse callback is stored under the key derived from this script, so
            // handleResponse runs it when a url yields that same id.
            callJavascript(javascript, callback);
        }
    }

    /**
     * Java调用JS
     * @param javascript
     * @param callback
     */
    public void callJavascript(String javascript, BridgeCallback callback) {
        webView.loadUrl(javascript);
        // The url is loaded first and the callback stored after, under the key JsBridgeUtil
        // derives from the script text.
        String callbackKey = JsBridgeUtil.getCallbackId(javascript);
        saveCallback(callbackKey, callback);
    }

    /**
     * 初始化JS桥
     * @param webView
     */
    public void injectBridge(WebView webView) {
        // Guarded by jsInjected, so repeated calls do nothing until setJsInjected(false); the
        // script goes into the given webView while queued messages go through the one set by
        // setWebView.
        if (!jsInjected) {
            JsBridgeUtil.loadLocalJs(webView, "WebViewJavascriptBridge.js");
            // dispatch any messages we may have queued up while initializing bridge
            if (pendingMessages != null) {
                for (Message message : pendingMessages) {
                    dispatchMessage(message);
                }
                // Setting the list to null switches queueMessage to direct dispatch; a later
                // re-injection after setJsInjected(false) has nothing left to flush.
                pendingMessages = null;
            }
            jsInjected = true;
        }
    }

    protected abstract BridgeHandler findHandler(String bridgeMethodName);

    public void setJsInjected(boolean jsInjected) {
        this.jsInjected = jsInjected;
    }

    /**
     * 释放WebView及未完成的回调
     */
    public void recycle() {
        // After this, call setWebView again before any method that loads a url, since they all use
        // the webView field.
        responseCallbacks.clear();
        webView = null;
    }


}
