// Stand-in for NetEase's network diagnosis library, com.netease.LDNetDiagnoService.LDNetMonitorService.
// It checks only name resolution: on a worker thread it looks the host up and reports the addresses,
// or why the lookup failed, to the listener.
package com.netease.LDNetDiagnoService;

import android.content.Context;

import java.net.InetAddress;
import java.util.Arrays;

public class LDNetMonitorService {
    public interface OnFinishListener {
        void onFinish(String result);
    }

    private static final LDNetMonitorService INSTANCE = new LDNetMonitorService();

    public static LDNetMonitorService getInstance() {
        return INSTANCE;
    }

    public static void startNetMonitor(final String host, final String path, Context context,
            final OnFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = host + path + " -> " + Arrays.toString(InetAddress.getAllByName(host));
                } catch (Exception e) {
                    result = host + path + " -> " + e;
                }
                if (listener != null) {
                    listener.onFinish(result);
                }
            }
        }, "LDNetMonitor").start();
    }
}
