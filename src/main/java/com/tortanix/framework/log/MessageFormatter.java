/*
 * Turns a log message object into the string that LogRecord writes.
 */
package com.tortanix.framework.log;

public interface MessageFormatter {
    public String format(Object message);
}
