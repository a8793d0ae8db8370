/*
 * Holds the shared static list of loggers the composite fans out to.
 */
package com.tortanix.framework.log;

import java.util.ArrayList;
import java.util.List;

public class LogContext {

    private static List<AbstractLogger> logList;

    static {

        logList = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy.
     */
    static List<AbstractLogger> getLoggers() {

        return logList;
    }

    static void addLogger(AbstractLogger logger) {

        // Skips a logger that is already present, compared with equals, so adding one twice still
        // gives it each entry only once.
        if (!logList.contains(logger)) {

            logList.add(logger);
        }
    }

    static void clearLogger() {

        logList.clear();

    }
}
