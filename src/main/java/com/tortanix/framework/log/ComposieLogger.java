/*
 * Singleton logger that forwards each entry to the loggers registered in LogContext, in the order
 * they were added, and writes nothing itself.
 */
package com.tortanix.framework.log;

import java.util.List;

public class ComposieLogger extends AbstractLogger {

    private static ComposieLogger instance = null;

    public static ComposieLogger getInstance() {

        if (instance == null) {
            instance = new ComposieLogger();
        }
        return instance;
    }

    private ComposieLogger() {

    }

    @Override
    public void Log(LogEntry entry) {

        // Every logger gets the same entry object, so a type or level one logger sets carries into
        // the next; an empty list writes nothing.
        List<AbstractLogger> loggers = LogContext.getLoggers();
        for (AbstractLogger logger : loggers) {
            logger.Log(entry);
        }
    }
}
