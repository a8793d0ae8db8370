package com.tortanix.tracker.controller;

import android.content.Context;

import com.tortanix.tracker.model.SystemInfo;

public class SystemController extends BaseTrackController {
    public SystemInfo systemInfo;

    /**
     * System info is read once at construction; updateSystemInfo must be called to refresh it.
     */
    public SystemController(Context context) {
        super(context);
        systemInfo = new SystemInfo();
        systemInfo.fetchFromSystem(context);
    }

    public void updateSystemInfo(Context context) {
        systemInfo.fetchFromSystem(context);
    }


    public String getImei() {
        return systemInfo.getImei();
    }

    public String getOsId() {
        return systemInfo.getInfoMap().get("osid");
    }

    public String getAppVersion() {
        return systemInfo.getInfoMap().get("appversion");
    }

    /**
     * Returns null for any key that is not in the info map.
     */
    public String getSystemInfo(String key) {
        return systemInfo.getInfoMap().get(key);
    }

}
