/*
 * Writes entries to Android's logcat through android.util.Log, with one method per level, using
 * the entry's tag and its message text. A single lazily created instance is shared.
 */
package com.tortanix.framework.log;

import android.util.Log;

public class AdbAdapter extends AbstractLogAdapter {

    private static AdbAdapter instance = null;

    private AdbAdapter() {

    }

    public static AdbAdapter getInstance() {

        if (instance == null) {
            instance = new AdbAdapter();
        }
        return instance;
    }

    public void w(LogEntry entry) {

        // getMessage rebuilds the text on each call, applying the entry's formatter and, when a
        // pattern is set, the AppenderFormatter layout, so the logged line carries both.
        Log.w(entry.getTag(), entry.getMessage().toString());
    }

    public void d(LogEntry entry) {

        Log.d(entry.getTag(), entry.getMessage().toString());

    }

    public void i(LogEntry entry) {

        Log.i(entry.getTag(), entry.getMessage().toString());

    }

    public void e(LogEntry entry) {

        Log.e(entry.getTag(), entry.getMessage().toString());
    }
}
