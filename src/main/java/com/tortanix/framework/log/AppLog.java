/*
 * Static entry point for callers. When the class loads, it gets the Adb, File and Composie
 * dispatchers from LoggerFactory, then routes debug and error calls to the current one, which
 * starts as the Adb dispatcher.
 */
package com.tortanix.framework.log;

import com.tortanix.framework.log.LogSetting.LogLevel;
import com.tortanix.framework.log.LogSetting.LogType;

/**
 * 面向调用层提供的库
 */
public class AppLog {
    private static LogDispatcher compositeLogger = null;
    private static LogDispatcher currentLogger = null;
    public static LogDispatcher adbLogger = null;
    public static LogDispatcher fileLogger = null;

    static {
        adbLogger = LoggerFactory.createLogger(LogType.Adb);
        fileLogger = LoggerFactory.createLogger(LogType.File);
        compositeLogger = LoggerFactory.createLogger(LogType.Composie);
        // Only the Adb dispatcher receives debug and error calls from this class. The file
        // dispatcher is reachable only through its public field.
        currentLogger = adbLogger;
    }

    /**
     * 当前使用的日志控制器
     */
    public static LogDispatcher getCurrentLogger() {
        return currentLogger;
    }

    public static void debug(String tag, String message) {
        getCurrentLogger().log(new LogRecord(tag, message, LogLevel.Debug));
    }

    public static void error(String tag, Object ex) {
        // ex may be a Throwable or any other object. The record stores it unformatted, and
        // conversion happens when a writer asks for the formatted message.
        getCurrentLogger().log(new LogRecord(tag, ex, LogLevel.Error));
    }

}
