/*
 * Runs the LDNet network diagnosis against the host from ApiEndpoints.rotateHost and the heartbeat
 * path. The result string is logged as a "net_trace" event through YLogger.
 */
package com.mimevio.shop.reconstract.base.LDNet;

import com.netease.LDNetDiagnoService.LDNetMonitorService;
import com.mimevio.shop.MimevioApplication;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;

public class NetTraceMonitor {

    public static void startNetTrace(){
        LDNetMonitorService.getInstance();
        // The diagnosis result comes back through onFinish, which hands it to logNetTrace.
        LDNetMonitorService.startNetMonitor(
           ApiEndpoints.rotateHost(),ApiEndpoints.getHeartbeatPath(), MimevioApplication.getInstance(),
        new LDNetMonitorService.OnFinishListener() {

            @Override
            public void onFinish(String result) {
                logNetTrace(result);
            }
        });
    }

    private static void logNetTrace(String result) {
        try {
            HashMap<String,String> maps = new HashMap<String, String>();
            maps.put("action_param", result);
            YLogger.onEvent("net_trace", "", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
