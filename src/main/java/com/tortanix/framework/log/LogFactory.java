/*
 * Maps a log type to its logger or output adapter. getLogger handles Adb, File and Composie, while
 * getAdapter handles only Adb and File, since the composite routes entries to other loggers
 * instead of writing them. Any other type throws NoClassDefFoundError.
 */
package com.tortanix.framework.log;

public class LogFactory {

    public static AbstractLogger getLogger(LogSetting.LogType logtype) {

        switch (logtype) {
            case Adb:
                return AdbLogger.getInstance();
            case File:
                return FileLogger.getInstance();
            case Composie:
                return ComposieLogger.getInstance();
            default:
                throw new NoClassDefFoundError();
        }
    }

    public static AbstractLogAdapter getAdapter(LogSetting.LogType logtype) {

        switch (logtype) {
            case Adb:
                return AdbAdapter.getInstance();
            case File:
                return FileAdapter.getInstance();
            default:
                throw new NoClassDefFoundError();
        }
    }
}
