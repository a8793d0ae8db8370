/*
 * One log entry: tag, level, raw message and target type. An optional formatter and pattern are
 * applied only when a writer calls getFormattedMessage.
 */
package com.tortanix.framework.log;

import com.tortanix.framework.log.LogSetting.LogLevel;
import com.tortanix.framework.log.LogSetting.LogType;

public class LogRecord {

    /**
     * 标签属性一般都用来做过滤
     */
    private String tag = "";

    /**
     * 使用到的格式化工具
     */
    private MessageFormatter formatter = null;

    private String pattern = "";
    /**
     * The type selects the LogWriter in LogDispatcher. setType is package-private, so only package
     * code can change it from MyLogger.
     */
    private LogType type = LogType.MyLogger;
    private Object message;
    private LogLevel level;

    public LogRecord() {

    }

    /**
     * Stores tag and message as given, with no null checks. Type stays MyLogger.
     */
    public LogRecord(String tag, Object message, LogLevel level) {
        this.tag = tag;
        this.message = message;
        this.level = level;
    }


    public String getTag() {
        return tag;
    }

    /**
     * With no formatter, a null message is written as "null", and a formatter is skipped
     * when the message is null.
     */
    public Object getFormattedMessage() {
        String result;
        if (formatter != null && message != null) {
            result = formatter.format(message);
        } else {
            result = String.valueOf(message);
        }

        // Any non-empty pattern runs the result through a new PatternFormatter, whose format call
        // does not receive the pattern text.
        if (!pattern.equals("")) {
            result = new PatternFormatter().format(result);
        }

        return result;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    LogType getType() {
        return type;
    }

    void setType(LogType type) {
        this.type = type;
    }

}
