package com.tortanix.framework.log;

/**
 * Writes entries to the rolling log files that its attribute describes; entries that carry no
 * file attribute are skipped.
 */
public class FileLogger extends AbstractLogger {

    private static FileLogger instance = null;

    private FileLogAttribute logAttr;

    private FileLogger() {

    }

    public static FileLogger getInstance() {

        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    public FileLogAttribute getLogAttr() {

        return logAttr;
    }

    public void setLogAttr(FileLogAttribute logAttr) {

        this.logAttr = logAttr;
    }

    @Override
    public void Log(LogEntry entry) {

        if (entry instanceof FileLogEntry && ((FileLogEntry) entry).getLogAttr() != null) {
            entry.setLogType(LogSetting.LogType.File);
            super.Log(entry);
        }
    }
}
