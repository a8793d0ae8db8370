/*
 * Output target for records, with one method per LogLevel. LogDispatcher picks the method from the
 * record's level.
 */
package com.tortanix.framework.log;

public abstract class LogWriter {
    public abstract void debug(LogRecord log);

    public abstract void warn(LogRecord log);

    public abstract void info(LogRecord log);

    public abstract void error(LogRecord log);
}
