/*
 * Writes log records to Android's Log at the matching priority, using the record's tag and
 * formatted message. A single lazily created instance is shared through getInstance.
 */
package com.tortanix.framework.log;

import android.util.Log;

public class AdbLogWriter extends LogWriter {
    private static AdbLogWriter instance = null;

    private AdbLogWriter() {

    }

    public static AdbLogWriter getInstance() {
        if (instance == null) {
            instance = new AdbLogWriter();
        }
        return instance;
    }

    @Override
    public void warn(LogRecord log) {
        // getFormattedMessage returns a String built in LogRecord, and toString only converts its
        // declared Object type for Log.
        Log.w(log.getTag(), log.getFormattedMessage().toString());
    }

    @Override
    public void debug(LogRecord log) {
        Log.d(log.getTag(), log.getFormattedMessage().toString());
    }

    @Override
    public void info(LogRecord log) {
        Log.i(log.getTag(), log.getFormattedMessage().toString());
    }

    @Override
    public void error(LogRecord log) {
        Log.e(log.getTag(), log.getFormattedMessage().toString());
    }
}
