/*
 * Base for dispatchers. log applies the global LogSetting switches to a record, asks LoggerFactory
 * for the writer matching the record's type, and calls the writer method for the record's level.
 */
package com.tortanix.framework.log;

import com.tortanix.framework.log.LogSetting.LogLevel;

public abstract class LogDispatcher {

    public void log(LogRecord logRecord) {

        // Verbose mode rewrites the level before the switch, so every record goes out through
        // writer.debug.
        if (LogSetting.verbose) {
            logRecord.setLevel(LogLevel.Debug);
        }

        // When logging is disabled nothing is written, but verbose has already changed the
        // record's level.
        if (LogSetting.enabled) {
            // A writer is looked up on every call. Types other than Adb and File make the factory
            // throw NoClassDefFoundError.
            LogWriter writer = LoggerFactory.createLogWriter(logRecord
                    .getType());
            switch (logRecord.getLevel()) {
                case Info:
                    writer.info(logRecord);
                    break;
                case Debug:
                    writer.debug(logRecord);
                    break;
                case Warning:
                    writer.warn(logRecord);
                    break;
                case Error:
                    if (logRecord.getFormattedMessage() instanceof Throwable) {
                        logRecord
                                .setMessage(((Throwable) logRecord
                                        .getFormattedMessage()).getMessage());
                    }
                    writer.error(logRecord);
                    break;
            }
        }

    }
}
