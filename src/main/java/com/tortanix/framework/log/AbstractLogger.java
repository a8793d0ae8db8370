/*
 * Base for loggers: it holds an optional formatter and dispatches an entry to the adapter that
 * matches the entry's log type, calling the adapter method for the entry's level. Nothing is
 * written while LogSetting.enabled is false. The adapter lookup accepts only Adb and File, which
 * is why AdbLogger sets the entry's type before it delegates here.
 */
package com.tortanix.framework.log;

/**
 * @className AbstractLogger
 * @classDescription Log抽象类
 */
public abstract class AbstractLogger {

    /**
     * Stored and returned by the methods below, but Log itself never applies it.
     */
    ILogFormatter formatter;

    protected ILogFormatter getFormatter() {

        return formatter;
    }

    protected void addFormat(ILogFormatter format) {

        this.formatter = format;
    }

    /**
     * Every call writes at Debug level while LogSetting.verbose is set, replacing the entry's own
     * level.
     */
    public void Log(LogEntry entry) {

        if (LogSetting.verbose) {
            entry.setLogLevel(LogSetting.LogLevel.Debug);
        }
        if (LogSetting.enabled) {
            // LogFactory.getAdapter throws NoClassDefFoundError for any type other than Adb or
            // File, including LogEntry's default of MyLogger.
            AbstractLogAdapter log = LogFactory.getAdapter(entry.getLogType());
            // A level that matches none of these cases produces no output.
            switch (entry.getLogLevel()) {
                case Debug:
                    log.d(entry);
                    break;
                case Warning:
                    log.w(entry);
                    break;
                case Info:
                    log.i(entry);
                    break;
                case Error:
                    if (entry.getMessage() instanceof Throwable) {
                        Throwable t = (Throwable) entry.getMessage();
                        entry.setMessage(t.getMessage());
                    }
                    log.e(entry);
                    break;
            }
        }
    }
}
