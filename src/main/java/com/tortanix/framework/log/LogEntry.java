/*
 * Carries one log record: tag, raw message, level, target type and an optional formatter, and
 * builds the output text lazily in getMessage. Loggers and adapters read and change the same entry
 * object as it passes through AbstractLogger.Log, which may reset both the level and the message.
 */
package com.tortanix.framework.log;

public class LogEntry {

    private String tag = "";
    private Object message;
    private String title;
    private LogSetting.LogLevel logLevel;
    /**
     * Defaults to MyLogger, which LogFactory.getAdapter rejects; AdbLogger overwrites it before
     * dispatch.
     */
    private LogSetting.LogType logType = LogSetting.LogType.MyLogger;
    /**
     * Captured once at construction; getMessage checks this copy to decide whether to lay out the
     * text, while AppenderFormatter reads LogSetting.pattern at the time of the call.
     */
    private String convertPattern = LogSetting.pattern;

    private ILogFormatter formatter = null;

    public LogEntry() {

    }

    /**
     * Leaves tag at its empty default.
     */
    public LogEntry(Object message, ILogFormatter format, LogSetting.LogLevel logLevel) {

        this.formatter = format;
        this.message = message;
        this.logLevel = logLevel;

    }

    /**
     * Takes the tag from LogSetting.logTag as it stands when the entry is built.
     */
    public LogEntry(Object message, LogSetting.LogLevel logLevel) {

        this.tag = LogSetting.logTag;
        this.message = message;
        this.logLevel = logLevel;
    }

    public LogEntry(String tag, Object message, LogSetting.LogLevel logLevel) {

        this.tag = tag;
        this.message = message;
        this.logLevel = logLevel;
    }

    public String getTag() {

        return tag;
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public Object getMessage() {

        String retMessage;
        if (this.formatter != null && this.message != null) {
            // Resolves to format(Object) because message is a single Object; AbstractLogFormatter
            // leaves that method to subclasses.
            retMessage = this.formatter.format(message);
        } else {
            // The formatter is given only non-null messages; a null one reads as "null".
            retMessage = String.valueOf(message);
        }
        // The appender step runs only when a pattern is set.
        if (!convertPattern.equals(""))
            retMessage = new AppenderFormatter().format(retMessage);
        // Always a String, built anew on each call, so every read gets the current caller and time
        // fields.
        return retMessage;
    }

    public void setMessage(Object message) {

        this.message = message;
    }

    public LogSetting.LogLevel getLogLevel() {

        return logLevel;
    }

    public void setLogLevel(LogSetting.LogLevel logLevel) {

        this.logLevel = logLevel;
    }

    LogSetting.LogType getLogType() {

        return logType;
    }

    void setLogType(LogSetting.LogType logType) {

        this.logType = logType;
    }
}
