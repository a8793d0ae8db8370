package com.tortanix.framework.log;

/**
 * Singleton adapter for file output; the entry passed in is expected to be a FileLogEntry.
 */
public class FileAdapter extends AbstractLogAdapter {

    private static FileAdapter instance = null;

    public static FileAdapter getInstance() {

        if (instance == null) {
            instance = new FileAdapter();
        }
        return instance;
    }

    private FileAdapter() {

    }

    public void w(LogEntry entry) {

        // The cast throws ClassCastException if a plain LogEntry reaches this method.
        FileLogEntry f = (FileLogEntry) entry;
        String fileName = f.getLogAttr().getFileName();
    }

    public void d(LogEntry entry) {

    }

    public void i(LogEntry entry) {

    }

    public void e(LogEntry entry) {

    }
}
