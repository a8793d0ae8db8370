/*
 * Shared base for exception records, declaring the send modes and the severity levels they use.
 */
package com.tortanix.framework.exception.report;

public class BaseExceptionItem {
    public enum SendType {
        Start,
        StartCompress,
        Interval,
        IntervalCompress
    }

    public enum ErrorLevels {
        Debug,
        Info,
        Warn,
        Error,
        Trace,
        Fatal
    }
}
