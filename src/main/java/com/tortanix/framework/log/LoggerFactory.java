/*
 * Maps a LogType to a singleton dispatcher or writer. Only Adb, File and Composie have
 * dispatchers, and only Adb and File have writers.
 */
package com.tortanix.framework.log;

import com.tortanix.framework.log.LogSetting.LogType;

/**
 * 日志控制器创建工厂，负责对日志工具提供初始化
 */
public class LoggerFactory {
    public static LogDispatcher createLogger(LogType type) {
        switch (type) {
            case Adb:
                return AdbLogger.getInstance();
            case File:
                return FileLogger.getInstance();
            case Composie:
                return CompositeLogger.getInstance();
            default:
                // Any other type, such as Console or MyLogger, throws NoClassDefFoundError instead
                // of returning null.
                throw new NoClassDefFoundError();
        }
    }

    public static LogWriter createLogWriter(LogType type) {
        switch (type) {
            case Adb:
                return AdbLogWriter.getInstance();
            case File:
                return FileLogWriter.getInstance();
            default:
                // Composie has a dispatcher but no writer, so it also lands here.
                throw new NoClassDefFoundError();
        }
    }

}
