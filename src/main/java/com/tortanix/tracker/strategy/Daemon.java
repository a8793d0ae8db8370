package com.tortanix.tracker.strategy;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background thread whose looper runs the tracker's buffering work.
 */
public class Daemon {
    private static HandlerThread thread;

    public static synchronized Looper looper() {
        if (thread == null) {
            thread = new HandlerThread("YLoggerDaemon");
            thread.start();
        }
        return thread.getLooper();
    }
}
