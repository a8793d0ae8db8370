package com.mimevio.shop.reconstract.web.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ScreenShot;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JSystem;
import com.tortanix.framework.web.model.WebContextItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：系统设备信息
 */
public class SystemManager {

    /**
     * 获取设备信息
     */
    public static class getDeviceInfoHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            WebContextItem item = WebContextItem.getInstance();
            Map<String, String> info = new HashMap<>();
            info.put("deviceId", item.deviceId);
            info.put("imei", item.imei);
            info.put("deviceToken", item.getDeviceToken());
            info.put("appType", item.appType);
            info.put("appChannel", item.getAppChannel());
            info.put("userAgent", item.getUserAgent());
            callback(1, "", info);
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 拨打电话
     */
    public static class callPhoneHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JSystem system = buildParams(params, callback, JSystem.class);
            if (system == null || TextUtils.isEmpty(system.phoneNumber)) {
                return;
            }
            BridgeContext bridge = (BridgeContext) getBridge();
            bridge.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + system.phoneNumber)));
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 截屏, 回传图片路径
     */
    public static class screenShotHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            BridgeContext bridge = (BridgeContext) getBridge();
            String path = ScreenShot.shoot(bridge.getActivity());
            if (path == null) {
                callback(2, "");
            } else {
                callback(1, "", path);
            }
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 获取网络类型
     */
    public static class getNetworkTypeHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            buildParams(params, callback, Object.class);
            callback(1, "", DensityUtils.getNetworkType());
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    /**
     * 复制到剪切板
     */
    public static class clipboardHandler extends BridgeHandler {
        @Override
        public void handler(String params, BridgeCallback callback) {
            JClipboard clip = buildParams(params, callback, JClipboard.class);
            if (clip == null || TextUtils.isEmpty(clip.text)) {
                callback(2, "");
                return;
            }
            BridgeContext bridge = (BridgeContext) getBridge();
            ClipboardManager manager = (ClipboardManager) bridge.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("text", clip.text));
            callback(1, "");
        }

        @Override
        public void callback(Object callbackObj) {
        }
    }

    static class JClipboard {
        String text;
    }
}
