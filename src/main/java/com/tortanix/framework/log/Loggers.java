/*
 * Static entry point for logging. It builds the Adb, File and composite loggers once at class load
 * and routes the d, i, w and e shortcuts through a replaceable default logger, which is the Adb
 * logger at first. bindLogger swaps that default, for example to the composite from getLoggers,
 * which fans each entry out to the loggers added with addLogger. Each shortcut builds a fresh
 * LogEntry at its own level; the one-argument forms take their tag from LogSetting.logTag.
 */
package com.tortanix.framework.log;

public class Loggers {

    public static AbstractLogger AdbLogger = null;
    public static AbstractLogger FileLogger = null;
    private static AbstractLogger ComposieLogger = null;
    private static AbstractLogger defaultLogger = null;

    static {

        AdbLogger = LogFactory.getLogger(LogSetting.LogType.Adb);
        FileLogger = LogFactory.getLogger(LogSetting.LogType.File);
        ComposieLogger = LogFactory.getLogger(LogSetting.LogType.Composie);
        defaultLogger = AdbLogger;
    }

    /**
     * Asks the factory on each call instead of reading the fields above.
     */
    public static AbstractLogger getLogger(LogSetting.LogType type) {

        return LogFactory.getLogger(type);
    }

    public static AbstractLogger getLogger() {

        return defaultLogger;
    }

    public static AbstractLogger getLoggers() {

        return ComposieLogger;
    }


    /**
     * Takes effect for every later shortcut call; if logger is null, those calls throw
     * NullPointerException.
     */
    public static void bindLogger(AbstractLogger logger) {

        defaultLogger = logger;

    }

    /**
     * Registers with the composite only; the default logger is unchanged unless bindLogger points
     * it at the composite.
     */
    public static void addLogger(AbstractLogger logger) {

        LogContext.addLogger(logger);
    }

    public static void clearLogger() {

        LogContext.clearLogger();
    }

    public static void d(String msg) {

        AbstractLogger log = getLogger();
        // For example, d("x") builds an entry tagged LogSetting.logTag with message x at Debug and
        // hands it to the default logger.
        log.Log(new LogEntry(msg, LogSetting.LogLevel.Debug));

    }

    public static void d(String tag, String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(tag, msg, LogSetting.LogLevel.Debug));
    }

    public static void i(String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(msg, LogSetting.LogLevel.Info));
    }

    public static void i(String tag, String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(tag, msg, LogSetting.LogLevel.Info));
    }

    public static void w(String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(msg, LogSetting.LogLevel.Warning));
    }

    public static void w(String tag, String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(tag, msg, LogSetting.LogLevel.Warning));
    }

    public static void e(String msg) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(msg, LogSetting.LogLevel.Error));
    }

    /**
     * Takes any object, so a Throwable can be passed; with no formatter, LogEntry.getMessage turns
     * it into text through String.valueOf.
     */
    public static void e(String tag, Object ex) {

        AbstractLogger log = getLogger();
        log.Log(new LogEntry(tag, ex, LogSetting.LogLevel.Error));
    }
}
