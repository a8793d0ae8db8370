/*
 * A LogRecord that also holds a LogTag, exposed read-only through getInfo.
 */
package com.tortanix.framework.log;

/**
 * 扩展的日志记录类。出来初始化的几个参数外，对于日志的tag也做了类型化处理
 */
public class ExtendedLogRecord extends LogRecord {

    private LogTag info;

    public LogTag getInfo() {
        return info;
    }

}
