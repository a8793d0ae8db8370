package com.tortanix.framework.log;

import android.util.Log;

import java.io.File;

/**
 * The app's logging front end: every entry below the configured level is dropped, the rest go
 * through Loggers to logcat and, once init has set up a log folder, to the rolling log files.
 */
public class LogUtils {

    private static int level = Log.DEBUG;

    /**
     * Sets the lowest android.util.Log priority that is written and, with a folder, adds file
     * output of maxFiles daily files named after name.
     */
    public static void init(File dir, String name, int logLevel, int maxFiles) {

        level = logLevel;
        LogSetting.logTag = name;
        Loggers.clearLogger();
        Loggers.addLogger(AdbLogger.getInstance());
        if (dir != null) {
            FileLogAttribute attr = new FileLogAttribute();
            attr.setLogPath(dir.getPath());
            attr.setFileName(name);
            attr.setLogFileNameFormat("yyyy-MM-dd");
            attr.setMaxFiles(maxFiles);
            FileLogger.getInstance().setLogAttr(attr);
            Loggers.addLogger(FileLogger.getInstance());
        }
        Loggers.bindLogger(Loggers.getLoggers());
    }

    /**
     * Stops file output; later entries go to logcat only.
     */
    public static void close() {

        FileLogger.getInstance().setLogAttr(null);
    }

    private static void write(int priority, String tag, Object message, LogSetting.LogLevel logLevel) {

        if (priority < level) {
            return;
        }
        FileLogEntry entry = new FileLogEntry();
        entry.setTag(tag);
        entry.setMessage(message);
        entry.setLogLevel(logLevel);
        entry.setLogAttr(FileLogger.getInstance().getLogAttr());
        Loggers.getLogger().Log(entry);
    }

    public static void debug(String message) {

        debug(LogSetting.logTag, message);
    }

    public static void debug(String tag, String message) {

        write(Log.DEBUG, tag, message, LogSetting.LogLevel.Debug);
    }

    public static void d(String tag, String message) {

        debug(tag, message);
    }

    public static void print(String tag, String message) {

        debug(tag, message);
    }

    public static void log(String message) {

        debug(message);
    }

    public static void log(Class<?> cls, String message) {

        debug(cls.getSimpleName(), message);
    }

    public static void info(String message) {

        info(LogSetting.logTag, message);
    }

    public static void info(String tag, String message) {

        write(Log.INFO, tag, message, LogSetting.LogLevel.Info);
    }

    public static void warn(String tag, String message) {

        write(Log.WARN, tag, message, LogSetting.LogLevel.Warning);
    }

    public static void error(Object message) {

        error(LogSetting.logTag, message);
    }

    public static void error(Class<?> cls, String message) {

        error(cls.getSimpleName(), message);
    }

    public static void error(String tag, Object message) {

        write(Log.ERROR, tag, message, LogSetting.LogLevel.Error);
    }

    /**
     * Logs the exception with its stack trace.
     */
    public static void logException(Throwable e) {

        error(LogSetting.logTag, Log.getStackTraceString(e));
    }

    public static void printException(Throwable e) {

        logException(e);
    }

    /**
     * Logs message as an error when the condition does not hold.
     */
    public static void assertTrue(boolean condition, String message) {

        if (!condition) {
            error(message);
        }
    }
}
