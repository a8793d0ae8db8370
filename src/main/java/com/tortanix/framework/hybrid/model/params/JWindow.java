package com.tortanix.framework.hybrid.model.params;

/**
 * Carries only the refresh mode, numbered as listed below.
 */
public class JWindow {

    /**
     * 0) Get, 1) GetRefresh, 2) Post, 3) PostRefresh
     */
    public int refreshType;
}
