/*
 * Forwards click-stream payloads from web pages to two native loggers. sendYLogHandler hands the
 * data string to a new EventLogger's logJson, and sendUmengLogHandler passes it with the bridge
 * context to UmengEventUtil.onEvent. Both parse params into JLog first and skip the call when data
 * is empty.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.text.TextUtils;

import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JLog;

/**
 * 描述：日志管理类
 */
public class LogManager {

    /**
     * 发送YLog格式的点击流
     */
    public static class sendYLogHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JLog jlog = buildParams(params, callback, JLog.class);
            if (!TextUtils.isEmpty(jlog.data)) {
                // A fresh EventLogger is built for each message, so nothing is kept between calls.
                EventLogger eventLogger = new EventLogger();
                eventLogger.logJson(jlog.data);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }


    /**
     * 发送友盟统计打点
     */
    public static class sendUmengLogHandler extends BridgeHandler {

        @Override
        public void handler(String params, BridgeCallback callback) {
            JLog jlog = buildParams(params, callback, JLog.class);
            if (!TextUtils.isEmpty(jlog.data)) {
                BridgeContext bridge = (BridgeContext) getBridge();
                // The analytics call needs an Android context, so the bridge is fetched and cast
                // only when there is data to send.
                UmengEventUtil.onEvent(bridge.getContext(), jlog.data);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

}
