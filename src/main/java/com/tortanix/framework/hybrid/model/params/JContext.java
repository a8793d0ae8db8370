package com.tortanix.framework.hybrid.model.params;

/**
 * 全局配置
 */

public class JContext {

    /**
     * 全局配置
     */

    public static JConfig config;

    /**
     * 0) Get, 1) GetRefresh, 2) Post, 3) PostRefresh
     */
    public int refreshType;

}
