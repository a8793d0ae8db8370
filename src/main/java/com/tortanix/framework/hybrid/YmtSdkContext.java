/*
 * Keeps one lazily created shared context holding a logger factory, which stays null until
 * setLoggerFactory is called, and a YmtSdkItem; YmtCallBack gets its WebView from that item.
 */
package com.tortanix.framework.hybrid;

import com.tortanix.framework.web.model.YmtSdkItem;
import com.tortanix.framework.log.IYLoggerFactory;

public class YmtSdkContext {
    private static YmtSdkContext _instance = null;
    private IYLoggerFactory loggerFactory = null;
    /**
     * Static and created when the class loads, so every caller of getItem gets this same item.
     */
    private static YmtSdkItem item = new YmtSdkItem();

    private YmtSdkContext() {

    }

    public static YmtSdkContext getInstance() {
        if (_instance == null) {
            _instance = new YmtSdkContext();
        }

        return _instance;
    }

    public void init() {

    }

    public IYLoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    public void setLoggerFactory(IYLoggerFactory factory) {
        this.loggerFactory = factory;
    }

    public YmtSdkItem getItem(){

        return item;

    }
}
