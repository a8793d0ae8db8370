/*
 * A lazily created singleton exposing one shared YmtSdkItem and an optional LogMarker. The item is
 * a static field created when the class loads, so getItem never returns null and every caller gets
 * the same object.
 */
package com.tortanix.framework.web.model;

import com.tortanix.framework.log.LogMarker;

/**
 * 应用环境。
 */

public class YmtSdkContext {

    private static YmtSdkContext _instance = null;
    private static YmtSdkItem item = new YmtSdkItem();
    private LogMarker loggerFactory = null;

    private YmtSdkContext() {
    }

    public static YmtSdkContext getInstance() {
        if (_instance == null) {
            _instance = new YmtSdkContext();
        }
        return _instance;
    }

    public LogMarker getLoggerFactory() {
        return loggerFactory;
    }

    public void setLoggerFactory(LogMarker loggerFactory) {
        this.loggerFactory = loggerFactory;
    }

    public YmtSdkItem getItem() {
        return item;
    }
}
