/*
 * Registers app details in the shared WebContextItem instance so web pages can read them. The
 * constructor keeps the context and the singleton, and fillContextInfo writes the app type,
 * channel, header string and device identifiers into it.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;

import com.mimevio.shop.MimevioApplication;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.AppConfig;
import com.tortanix.framework.web.manager.ContextHolder;
import com.tortanix.framework.web.model.WebContextItem;

/**
 * 用于注册APP信息到web Context管理
 */
public class WebAppInfoManager extends ContextHolder {
    private WebContextItem contextItem;

    public WebAppInfoManager(Context context) {
        this.context = context;
        contextItem = WebContextItem.getInstance();
    }

    /**
     * 填写各个context属性
     */
    public void fillContextInfo() {
        contextItem.appType = "saohuoApp";
        contextItem.appChannel = AppConfig.getInstance().getChannel();
        contextItem.userAgent = MimevioApplication.getInstance2().getHeaderString();
        // deviceToken and deviceId both take the same device UUID, while imei comes from a
        // separate call.
        contextItem.deviceToken = AndroidUtils.getDeviceUuid();
        contextItem.deviceId = AndroidUtils.getDeviceUuid();
        contextItem.imei = AndroidUtils.getDeviceId2();
    }
}
