/*
 * Holds one static, initially empty list of dispatchers. Package classes reach it through
 * getLoggers, which returns the live list itself.
 */
package com.tortanix.framework.log;

import java.util.ArrayList;
import java.util.List;

public class LogCollector {
    private static List<LogDispatcher> loggers = null;

    static {
        loggers = new ArrayList<LogDispatcher>();
    }

    static List<LogDispatcher> getLoggers() {
        return loggers;
    }
}
